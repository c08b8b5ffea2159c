package app.connection

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import command.DeviceCommandSender
import vh.OutgoingRequest

/** What the watch link needs to know while it connects: the signed-in user's id (the bind step sends it). */
object BleRuntime {
    @JvmField
    var userId: String = ""

    /** The phone's Bluetooth name, which the connect request shows on the watch. */
    val deviceName: String
        @SuppressLint("MissingPermission")
        get() = BluetoothAdapter.getDefaultAdapter()?.name.orEmpty()

    val handlerHolder = HandlerHolder()

    class HandlerHolder {
        val handler = Handler(Looper.getMainLooper())

        /** The user's id for the watch to check (frame AB, length, FF E1 80, UTF-8 id; layout inferred). */
        fun sendAuthenticationDataCommand() {
            val id = userId.toByteArray(Charsets.UTF_8)
            val size = id.size + 3
            val head = byteArrayOf(0xAB.toByte(), (size shr 8).toByte(), size.toByte(), 0xFF.toByte(), 0xE1.toByte(), 0x80.toByte())
            DeviceCommandSender.send(OutgoingRequest("认证", head + id, true))
        }
    }
}
