/*
 * Gives the same battery answer as Y006BatteryCallback. A null result or a failed Result resumes
 * (false, -1). A successful Result resumes (true, its value as Int). Any other non-null value
 * leaves the continuation unresumed.
 */
package app.zalranix

import com.dornemex.yanheble.ble.y006ble.Y006BleHelper
import core.TaskBase
import kotlinx.coroutines.CancellableContinuation
import logging.Logger3 as Logger
import kotlin.coroutines.resume

class Y006BatteryPairCallback(
    private val continuation: CancellableContinuation<Pair<Boolean, Int>>
): TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        if (result == null) {
            Logger.getLogger(Y006BleHelper.getTag()).log("y006 get battery fail")
            continuation.resume(Pair(false, -1))
        } else {
            if (result is Result<*>) {
                if (result.isSuccess) {
                    Logger.getLogger(Y006BleHelper.getTag())
                        .log("y006 get battery success ${result.getOrNull()}")
                    // On success, getOrNull returns the wrapped level, which is cast to Int. The
                    // continuation is resumed without checking whether it is still active.
                    continuation.resume(Pair(true, result.getOrNull() as Int))
                } else {
                    Logger.getLogger(Y006BleHelper.getTag()).log("y006 get battery fail")
                    continuation.resume(Pair(false, -1))
                }
            }
        }
    }
}
