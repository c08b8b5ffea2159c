package app.util

import command.DeviceCommandSender
import vh.OutgoingRequest

/** Writes one setting frame to the watch over its link. */
object OrderWriter {
    @JvmStatic
    fun write(name: String, data: ByteArray, needResponse: Boolean, mtu: Int) {
        DeviceCommandSender.send(OutgoingRequest(name, data, needResponse, mtu))
    }
}
