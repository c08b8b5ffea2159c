/*
 * Asks the band for its alarm list and turns the answer into AlarmData objects. The nested
 * callback reports the outcome and also opens the base task's latch, so the waiting run returns.
 * When no answer comes, the task posts a null result instead of the base timeout failure.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.pacewear.protocal.model.health.AlarmData
import logging.Logger3
import result.ListResponse
import java.nio.ByteBuffer

/**
 * Reads the band's alarms: the answer holds 15-byte records (a 4-byte id, then open, hour, minute,
 * title and the seven weekday flags), the layout ble.callback.AlarmDataHandler reads; the result
 * is a ListResponse of AlarmData.
 */
class AlarmTask(watchInfo: WatchInfo) : BaseSyncTask(watchInfo) {
    override fun onTimeout() {
        postResult(null)
    }

    override fun sendCommand() {
        bleHelp.send(BandDataTypes.GET_ALARM, AlarmCallBack(this))
    }

    class AlarmCallBack(private val task: AlarmTask) : BleCallBack(BandDataTypes.GET_ALARM) {
        /**
         * The request body is a single zero byte.
         */
        override fun buildRequest(): ByteArray = ByteArray(1)

        override fun onRespond(respond: ByteArray) {
            // Trailing bytes short of a full record are dropped: a 32-byte answer yields two
            // alarms and its last 2 bytes are ignored.
            val list = respond.toList().chunked(15).filter { it.size == 15 }.map {
                // ByteBuffer reads big-endian by default, so the id's first byte is its most
                // significant.
                val buffer = ByteBuffer.wrap(it.toByteArray())
                AlarmData().apply {
                    s(buffer.int)
                    v(buffer.get().toInt())
                    r(buffer.get().toInt())
                    t(buffer.get().toInt())
                    z(buffer.get().toInt())
                    u(buffer.get().toInt())
                    A(buffer.get().toInt())
                    y(buffer.get().toInt())
                    q(buffer.get().toInt())
                    o(buffer.get().toInt())
                    x(buffer.get().toInt())
                    w(buffer.get().toInt())
                }
            }
            Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.GET_ALARM.second} alarms ${list.size}")
            task.reportResult(ListResponse(ArrayList(list)))
            // The latch is counted down after reporting, so run wakes with the result already set.
            task.latch.countDown()
        }

        override fun onRespondFail(e: Throwable) {
            task.reportError(e)
            task.latch.countDown()
        }

        override fun onError(e: Throwable) {
            task.reportError(e)
            task.latch.countDown()
        }
    }
}
