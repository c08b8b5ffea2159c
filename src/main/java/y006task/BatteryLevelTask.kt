/*
 * Asks the band for its battery level with an empty request body; whichever callback fires reports
 * either a result or an error to the task, then counts down the task's latch.
 */
package y006task

import app.ble.task.BaseSyncTask
import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.task.TaskException

/** The Y006 band's battery level: it answers a state byte and the level; the result is the level. */
class BatteryLevelTask(watchInfo: WatchInfo) : BaseSyncTask(watchInfo) {
    override fun sendCommand() {
        bleHelp.send(BandDataTypes.BATTERY, BatteryCallBack(this))
    }

    class BatteryCallBack(private val task: BatteryLevelTask) : BleCallBack(BandDataTypes.BATTERY) {
        override fun buildRequest(): ByteArray = ByteArray(0)

        override fun onRespond(respond: ByteArray) {
            // Byte 1 is read unsigned, so 0xFF gives 255, not -1; an answer shorter than two bytes
            // throws here.
            task.reportResult(respond[1].toInt() and 0xFF)
            // Every callback path counts down once.
            task.latch.countDown()
        }

        override fun onRespondFail(e: Throwable) {
            task.reportError(TaskException.TaskThrowable(e))
            task.latch.countDown()
        }

        override fun onError(e: Throwable) {
            task.reportError(e)
            task.latch.countDown()
        }
    }
}
