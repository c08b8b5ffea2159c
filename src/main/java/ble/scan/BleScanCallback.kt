/*
 * Defines the scan events: state, each device found, and the device list.
 */
package ble.scan

import ble.device.BleDevice

interface BleScanCallback {

    fun onScanStateChanged(scanning: Boolean)

    fun onDeviceFound(device: BleDevice)

    fun onDevicesFound(devices: MutableList<BleDevice>)

}
