package blecallback

import com.dornemex.yanheble.ble.y006ble.Y006BleHelper
import core.TaskBase
import kotlinx.coroutines.CancellableContinuation
import logging.Logger3 as Logger
import kotlin.coroutines.resume

/** The Y001 battery read's end (app.sync.BatteryLevelTask: the level, or null on failure): (true, level) or (false, -1). */
class Y001BatteryCallback(
    private val continuation: CancellableContinuation<Pair<Boolean, Int>>
) : TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        if (result is Number) {
            Logger.getLogger(Y006BleHelper.getTag()).log("y001 get battery success $result")
            continuation.resume(Pair(true, result.toInt()))
        } else {
            Logger.getLogger(Y006BleHelper.getTag()).log("y001 get battery fail")
            continuation.resume(Pair(false, -1))
        }
    }
}
