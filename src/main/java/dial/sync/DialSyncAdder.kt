package dial.sync

import app.ble.task.BaseSyncTask
import app.zalranix.BandDataTypes
import app.zalranix.toBytesLE
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.task.TaskException
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import core.TaskBase
import logging.Logger3
import java.nio.ByteBuffer

/**
 * Makes an installed dial the watch's current one: a SET_DIAL request with the dial's position on
 * the watch (4 bytes, little-endian). State 0 in the answer is success; the result, a Result, goes
 * to [listener].
 */
class DialSyncAdder(val dialInfo: WatchDailInfo, val device: YheDeviceInfo, val listener: TaskBase.Callback) :
    BaseSyncTask(device.toWatchInfo()) {
    /** Whether the adder holds BleCommand's queue until the watch answers, rather than running apart. */
    var stayOnCommunicate = false
        private set

    init {
        setCallback(listener)
    }

    fun setStayOnCommunicate(stay: Boolean) {
        stayOnCommunicate = stay
    }

    override fun sendCommand() {
        bleHelp.send(BandDataTypes.SET_DIAL, object : BleCallBack(BandDataTypes.SET_DIAL) {
            override fun buildRequest(): ByteArray {
                Logger3.tag("yhe_BleCallBack").log("request SET_DIAL pos ${dialInfo.dialPos}")
                return dialInfo.dialPos.toInt().toBytesLE()
            }

            override fun onRespond(respond: ByteArray) {
                val state = ByteBuffer.wrap(respond)[0].toInt()
                if (state == 0) {
                    device.dial = dialInfo.copy(current = true)
                    reportResult(null)
                } else {
                    reportError(TaskException.TaskThrowable(IllegalStateException("set dial state $state")))
                }
                latch.countDown()
            }

            override fun onRespondFail(e: Throwable) {
                reportError(e)
                latch.countDown()
            }

            override fun onError(e: Throwable) {
                reportError(e)
                latch.countDown()
            }
        })
    }
}
