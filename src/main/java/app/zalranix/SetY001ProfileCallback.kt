/*
 * Bridges a TaskBase callback to a suspended coroutine that is waiting for the profile write. A
 * null result logs a failure and resumes false. Any other result is cast to Boolean and resumed as
 * it is.
 */
package app.zalranix

import com.dornemex.yanheble.ble.y006ble.Y006BleHelper
import core.TaskBase
import kotlinx.coroutines.CancellableContinuation
import logging.Logger3 as Logger
import kotlin.coroutines.resume

class SetY001ProfileCallback(private val continuation: CancellableContinuation<Boolean>): TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        if (result == null) {
            Logger.getLogger(Y006BleHelper.getTag()).log("y001 setY006Profile fail")
            continuation.resume(false)
        } else {
            Logger.getLogger(Y006BleHelper.getTag()).log("y001 setY006Profile state $result")
            continuation.resume(result as Boolean)
        }
    }
}
