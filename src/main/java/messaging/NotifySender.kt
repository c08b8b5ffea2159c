package messaging

import command.DeviceCommandSender
import vh.OutgoingRequest

/** Notifications for a Y007-family watch, over its link (DeviceCommandSender). */
object NotifySender {
    /**
     * Frame 0xAB, length (two bytes), 0xFF, 0x72, 0x80, then the app code, the title's length and
     * UTF-8 bytes and the text's UTF-8 bytes (layout and cmd inferred beside the call frame 0x71).
     */
    fun send(appCode: Int, title: String?, text: String?) {
        val titleBytes = title.orEmpty().toByteArray(Charsets.UTF_8).take(255).toByteArray()
        val body = byteArrayOf(appCode.toByte(), titleBytes.size.toByte()) + titleBytes +
            text.orEmpty().toByteArray(Charsets.UTF_8)
        val size = body.size + 3
        val head = byteArrayOf(0xAB.toByte(), (size shr 8).toByte(), size.toByte(), 0xFF.toByte(), 0x72, 0x80.toByte())
        DeviceCommandSender.send(OutgoingRequest("发送消息", head + body, true))
    }
}
