/*
 * Encodes a SetAlarmTask's fields as the SET_ALARM request and passes the watch's first response
 * byte back through reportResult.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import logging.Logger3
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.name
import com.dornemex.yanheble.ble.y006ble.toHexStringBlank
import java.nio.ByteBuffer

class SetAlarmCallBack(private val task: SetAlarmTask) : BleCallBack(BandDataTypes.SET_ALARM) {
    override fun buildRequest(): ByteArray {
        val msg = task.run {
            // The order is flag, id bytes, open, hour, minute, title, then repeat bytes, so title
            // goes ahead of repeat even though the task's constructor lists repeat first.
            ByteArray(0) + flag + id + open + hour + minute + title + repeat
        }
        Logger3.tag("yhe_BleCallBack").log("request ${BandDataTypes.SET_ALARM.name} setAlarm flat ${task.flag} id ${task.id} open ${task.open} hour ${task.hour} min ${task.minute} repeat ${task.repeat} title ${task.title} ")
        Logger3.tag("yhe_BleCallBack").log("request ${BandDataTypes.SET_ALARM.name} setAlarm raw data  ${msg.toHexStringBlank()} ")
        return msg

    }

    override fun onError(e: Throwable) {
        task.latch.countDown()
    }

    override fun onRespond(respond: ByteArray) {
        val rs = ByteBuffer.wrap(respond)[0]
        Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.SET_ALARM.name} setAlarm state = ${rs}")
        // The error paths only release the latch and report nothing, while here the status byte is
        // reported before the latch is released.
        task.reportResult(rs)
        task.latch.countDown()

    }

    override fun onRespondFail(e: Throwable) {
        task.latch.countDown()
    }
}
