package app.util

import command.DeviceCommandSender
import vh.OutgoingRequest

/** The queue of frames for the watch: each goes out on the watch link after those before it. */
object Router {
    @JvmStatic
    fun enqueue(name: String, data: ByteArray, needResponse: Boolean, mtu: Int) =
        DeviceCommandSender.send(OutgoingRequest(name, data, needResponse, mtu))
}
