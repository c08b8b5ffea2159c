/*
 * Lets one listener receive both GATT and scan callbacks.
 */
package ble.scan

import app.ble.callback.BleGattCallback

abstract class BleScanAndConnectCallback : BleGattCallback(), BleScanCallback {
}
