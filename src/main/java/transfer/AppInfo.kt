package transfer

import app.transfer.ByteUtils
import com.tormeria.sdk.ble.ext.BaseCallback
import command.DeviceCommandSender
import java.io.File
import vh.OutgoingRequest

/** Files the app sends to the watch over its link. */
object AppInfo {

    /**
     * Offers the file at path to the watch: callback gets (0, 0), then the file's header frame goes out, in the
     * layout of the tree's file header: 0xA0, four zeros, the body's length and CRC-16 (two bytes each), then the
     * body: type 2, the file's name and senderName (each its length, then UTF-8), the file's length (4) and
     * CRC-16 (2). The watch answers 0xB0, after which the file's blocks follow (0xA1).
     */
    fun sendFile(path: String, senderName: String, callback: BaseCallback<Any>) {
        callback.onResult(0, 0)
        val file = File(path)
        val content = if (file.exists()) file.readBytes() else ByteArray(0)
        val name = file.name.toByteArray(Charsets.UTF_8)
        val sender = senderName.toByteArray(Charsets.UTF_8)
        val crc = ByteUtils.calcCrc(content)
        val body = byteArrayOf(2, name.size.toByte()) + name + byteArrayOf(sender.size.toByte()) + sender +
            java.nio.ByteBuffer.allocate(4).putInt(content.size).array() + byteArrayOf((crc / 256).toByte(), crc.toByte())
        val check = ByteUtils.calcCrc(body)
        val head = byteArrayOf(0xA0.toByte(), 0, 0, 0, 0, (body.size / 256).toByte(), body.size.toByte(),
            (check / 256).toByte(), check.toByte())
        DeviceCommandSender.send(OutgoingRequest("文件传输文件头", head + body, false))
    }
}
