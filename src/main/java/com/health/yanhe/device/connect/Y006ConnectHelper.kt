/*
 * Connects and binds a Y006 device over BLE, keeping one connection helper per serial number in a
 * shared registry, and reports the outcome to the shared Y006 listener.
 */
package com.health.yanhe.device.connect

import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.room.database.YheDeviceInfo
import com.polidea.rxandroidble2.RxBleConnection
import com.dornemex.yanheble.ble.BleConnectOPHelper
import app.device.connect.CostRecord
import app.device.connect.YheConnectResult
import registry.HelperRegistry
import util.toConnectionState

class Y006ConnectHelper : CostRecord(0) {

    companion object {
        /** Log tag, created on first use. */
        private val TAG by lazy(Y006TagInitializer)

        val instance = Y006ConnectHelper()

    }

    /**
     * Connects to the device with a shared helper per serial number and
     * reports the resulting connection state.
     */
    suspend fun connectDevice(device: YheDeviceInfo): YheConnectResult {
        val mac = device.sn
        val helperPool = HelperRegistry.helperPool
        // A helper already registered for this serial number is reused; otherwise a new one tied
        // to the Y006 listener is made.
        val bleConnectOPHelper = helperPool[mac] ?: BleConnectOPHelper(
            YheDeviceStateHelper.y006Listener
        )
        // Writing back stores a newly made helper, so later calls for the same serial number reuse
        // it.
        helperPool[mac] = bleConnectOPHelper
        val yheConnectResult = bleConnectOPHelper.connectBindDevice(device)
        if (yheConnectResult.success) {
            // On success the listener gets BINDED, whatever state the result holds.
            YheDeviceStateHelper.y006Listener.onConnectionStateChanged(
                device.sn,
                YheConnectionState.BINDED
            )
        } else {
            // A null state is treated as DISCONNECTED before mapping, so the listener always gets
            // a state on failure.
            YheDeviceStateHelper.y006Listener.onConnectionStateChanged(
                device.sn,
                (yheConnectResult.connectionState
                    ?: RxBleConnection.RxBleConnectionState.DISCONNECTED).toConnectionState()
            )
        }
        // The caller gets the result only after the listener has been told.
        return yheConnectResult
    }
}
