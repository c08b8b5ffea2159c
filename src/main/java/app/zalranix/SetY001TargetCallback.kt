/*
 * Bridges the target-setting task result to a suspended coroutine. A null result or -1 resumes
 * false. Any other result, such as 0, resumes true.
 */
package app.zalranix

import com.dornemex.yanheble.ble.y006ble.Y006BleHelper
import core.TaskBase
import kotlinx.coroutines.CancellableContinuation
import logging.Logger3 as Logger
import kotlin.coroutines.resume

class SetY001TargetCallback(private val continuation: CancellableContinuation<Boolean>):
    TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        if (result == null) {
            Logger.getLogger(Y006BleHelper.getTag()).log("y001 setY001Target fail")
            continuation.resume(false)
        } else {
            // Compares against the boxed Int -1 through equals. The early return stops a second
            // resume in the success path.
            if (result == -1) {
                Logger.getLogger(Y006BleHelper.getTag()).log("y001 setY001Target fail")
                continuation.resume(false)
                return
            }
            Logger.getLogger(Y006BleHelper.getTag()).log("y001 setY001Target state $result")
            continuation.resume(true)
        }
    }
}
