/*
 * Extends Android's BluetoothGattCallback with abstract device-level hooks for connect failure,
 * connect, disconnect, service discovery and MTU change, each receiving the BleDevice.
 */
package app.ble.callback

import android.bluetooth.BluetoothGattCallback
import app.ble.device.BleDevice
import com.tormeria.sdk.ble.lib.exception.BleException

abstract class BleGattCallback : BluetoothGattCallback() {

    abstract fun onConnectFailed(device: BleDevice, exception: BleException)

    abstract fun onConnected(device: BleDevice)

    abstract fun onDisconnected(device: BleDevice)

    abstract fun onServicesDiscovered(device: BleDevice)

    abstract fun onMtuChanged(device: BleDevice, mtu: Int)

}
