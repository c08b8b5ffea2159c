/*
 * Handles Bluetooth adapter state changes for the health fragment. Only OFF acts; it tears down
 * either a live link or an attempt still in progress. ON and all other states do nothing.
 */
package com.health.yanhe.fragments

import com.dornemex.yanheble.ble.compat.BleCompat
import com.polidea.rxandroidble2.RxBleConnection
import com.dornemex.yanheble.ble.BleScanHelper
import lib.bluetooth.adapter.BluetoothStateMonitor

internal fun Y006HealthFrag.collectBleState(s: BluetoothStateMonitor.State) {
    when (s) {
        BluetoothStateMonitor.State.ON -> {
        }

        BluetoothStateMonitor.State.OFF -> {
            // A live link cannot outlive the adapter, so the fragment is told, scanning stops and
            // the shared state is forced to DISCONNECTED.
            if (BleCompat.isConnected()) {
                val dialogHolder = connectingDialog
                if (dialogHolder != null) dialogHolder.dialog.dismiss()
                onDeviceDisconnected()
                BleScanHelper.stopScan()
                BleCompat.updateConnectionState(RxBleConnection.RxBleConnectionState.DISCONNECTED)
            } else if (BleCompat.isConnecting()) {
                val dialogHolder = connectingDialog
                if (dialogHolder != null) dialogHolder.dialog.dismiss()
                BleCompat.cancelConnecting(0)
            }
        }

        else -> {}
    }
}
