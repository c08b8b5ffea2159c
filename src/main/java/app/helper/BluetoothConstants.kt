package app.helper

import android.bluetooth.BluetoothAdapter

/** The phone's Bluetooth state as the screens ask for it. */
object BluetoothConstants {
    @JvmField
    val value: Int = 0

    @JvmField
    val classInit: Int = 0

    /** True when the phone has a Bluetooth adapter and it is on. */
    @JvmStatic
    fun isEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    @JvmStatic
    fun isBluetoothEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun isBluetoothOpen(): Boolean = isEnabled()
}
