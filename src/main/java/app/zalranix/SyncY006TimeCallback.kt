/*
 * Resumes a suspended coroutine with whether the time sync succeeded. A null result gives false
 * and a Result gives its isSuccess. Any other non-null value resumes nothing.
 */
package app.zalranix

import com.dornemex.yanheble.ble.y006ble.Y006BleHelper
import core.TaskBase
import kotlinx.coroutines.CancellableContinuation
import logging.Logger3 as Logger
import kotlin.coroutines.resume

class SyncY006TimeCallback(private val continuation: CancellableContinuation<Boolean>): TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        if (result == null) {
            Logger.getLogger(Y006BleHelper.getTag()).log("y006 syncTime fail")
            continuation.resume(false)
        } else if (result is Result<*>){
            Logger.getLogger(Y006BleHelper.getTag()).log("y006 syncTime isSuccess ${result.isSuccess}")
            continuation.resume(result.isSuccess)
        }
    }
}
