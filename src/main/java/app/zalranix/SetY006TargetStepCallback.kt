/*
 * Resumes a suspended coroutine with the outcome of a step-target write. targetStep is used only
 * in the log line. A null result or a failed Result resumes false, and a successful Result resumes
 * true. A value that is neither null nor a Result leaves the continuation unresumed.
 */
package app.zalranix

import com.dornemex.yanheble.ble.y006ble.Y006BleHelper
import core.TaskBase
import kotlinx.coroutines.CancellableContinuation
import logging.Logger3 as Logger
import kotlin.coroutines.resume

class SetY006TargetStepCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val targetStep: Int
): TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        if (result == null) {
            Logger.getLogger(Y006BleHelper.getTag()).log("y006 setY006TargetStep fail")
            continuation.resume(false)
        } else {
            if (result is Result<*>) {
                Logger.getLogger(Y006BleHelper.getTag())
                    .log("y006 setY006TargetStep isSuccess $targetStep ${result.isSuccess}")
                if (result.isSuccess) {
                    continuation.resume(result.isSuccess)
                } else {
                    continuation.resume(false)
                }
            }
        }
    }
}
