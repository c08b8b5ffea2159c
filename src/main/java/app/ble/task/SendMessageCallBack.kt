/*
 * Builds the SEND_MESSAGE request from a title, a body, a type byte and a timestamp, and settles
 * the owning SendMessageTask when the watch answers. The response's first byte is only logged, and
 * no result is posted. Each of the three outcome callbacks counts down the task's latch.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import app.zalranix.toBytesLE
import logging.Logger3
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.name
import com.dornemex.yanheble.ble.y006ble.toHexStringBlank
import java.nio.ByteBuffer

class SendMessageCallBack(val title: String, val content: String, val messageType: Byte, val timestamp: Long, val task: SendMessageTask) : BleCallBack(
    BandDataTypes.SEND_MESSAGE) {
    override fun buildRequest(): ByteArray {
        // payload: type, timestamp, title length, title, content length, content (texts cut to 120 chars)
        val msg = run {
            // The cut is by characters, not bytes. A 200-character body keeps its first 120
            // characters, but toByteArray encodes UTF-8, so non-ASCII text can give more than 120
            // bytes. That is why both lengths are taken from the encoded arrays.
            val title120 = title.substring(0, title.length.coerceAtMost(120))
            val titleBts = title120.toByteArray()
            val content120 = content.substring(0, content.length.coerceAtMost(120))
            val contentBts = content120.toByteArray()
            // The timestamp is narrowed to its low 32 bits by toInt before it is encoded.
            return@run ByteArray(0) + messageType + timestamp.toInt().toBytesLE() +
                titleBts.size.toShort().toBytesLE() + titleBts + contentBts.size.toShort().toBytesLE() +
                contentBts
        }

        Logger3.tag("yhe_BleCallBack").log("request ${BandDataTypes.SEND_MESSAGE.name} sendMsg raw ${msg.toHexStringBlank()}")
        Logger3.tag("yhe_BleCallBack")
            .log("request ${BandDataTypes.SEND_MESSAGE.name} sendMsg  title $title content $content time $timestamp")
        return msg
    }

    override fun onError(e: Throwable) {
        task.latch.countDown()
    }

    override fun onRespond(respond: ByteArray) {
        val state = ByteBuffer.wrap(respond)[0]
        task.latch.countDown()
        Logger3.tag("yhe_BleCallBack")
            .log("respond ${BandDataTypes.SEND_MESSAGE.name}  respond data: all= ${respond.toHexStringBlank()}")
        Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.SEND_MESSAGE.name}  respond data: state= $state")
    }

    override fun onRespondFail(e: Throwable) {
        task.latch.countDown()

    }
}
