package command

import com.health.yanhe.service.NotificationMonitorService
import com.pacewear.protocal.IPaceProtocal
import device.DeviceManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import logging.Logger3
import org.msgpack.value.Value
import org.msgpack.value.ValueFactory

/**
 * A notification for a Y001 watch: the write_msgs command of the watch protocol, laid out as
 * app.sync.WriteMessagesTask writes it (message type, title length and codes, text length and codes,
 * send time in seconds); each text keeps at most maxLength codes. Waits up to 10 s for the answer.
 */
class DeviceMessageCommand(
    val title: String?,
    val text: String?,
    val messageType: IPaceProtocal.MessageType,
    val maxLength: Int
) {
    fun execute() {
        if (title == null) return
        val values = ArrayList<Value>()
        values.add(ValueFactory.newInteger(messageType.data))
        for (codes in listOf(title, text).map { NotificationMonitorService.encode(it, maxLength) }) {
            values.add(ValueFactory.newInteger(codes.size))
            codes.forEach { values.add(ValueFactory.newInteger(it)) }
        }
        values.add(ValueFactory.newInteger(System.currentTimeMillis() / 1000L))
        val latch = CountDownLatch(1)
        DeviceManager.DeviceInstance.instance.protocol.writeCommand("write_msgs", ValueFactory.newArray(values))
            .then { latch.countDown() }
            .catchError { latch.countDown() }
        if (!latch.await(10, TimeUnit.SECONDS)) Logger3.tag("NotificationInfo").debug("write_msgs timeout")
    }
}
