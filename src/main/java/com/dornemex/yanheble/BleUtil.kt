/*
 * Reports whether the Bluetooth adapter is on; a phone without Bluetooth service or adapter reads
 * as off.
 */
package com.dornemex.yanheble

import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * Whether Bluetooth is switched on.
 */
object BleUtil {
    fun isBleOpen(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter?.isEnabled == true
    }
}
