/*
 * On first access, builds a BluetoothDevice for a fixed placeholder address.
 */
package ble.connect

import android.bluetooth.BluetoothDevice

import com.dornemex.yanheble.ble.ext.BleExt

object DummyDevice {
    val dummyDevice: BluetoothDevice = run {
        val manager = BleExt.getBluetoothManager()
        val adapter = manager?.adapter
        // Throws NullPointerException when no Bluetooth adapter is available.
        adapter!!.getRemoteDevice("AA:AA:AA:AA:AA:AA")
    }
}
