package app.util

import command.DeviceCommandSender
import vh.OutgoingRequest

/** Writes one frame to the watch over its link, queued behind the frames before it. */
object CommandWriter {
    @JvmStatic
    fun write(name: String, data: ByteArray, needResponse: Boolean, mtu: Int) =
        DeviceCommandSender.send(OutgoingRequest(name, data, needResponse, mtu))
}
