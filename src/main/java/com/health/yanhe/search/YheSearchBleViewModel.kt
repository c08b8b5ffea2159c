/*
 * Holds the search state, whose device list fills from BLE scan results, and runs the scan itself.
 * updateList appends a device only when no entry has the same MAC address and name, so repeated
 * advertisements of one device keep one row. clearDeviceList empties the list for a new search.
 * scanLoop suspends for one scan, forwards each result as an event and stops the scan if the
 * coroutine is cancelled.
 */
package com.health.yanhe.search

import scan.BleScanDevice
import app.sytatia.SearchBleState
import android.content.Context
import com.airbnb.mvrx.MavericksViewModel
import com.dornemex.yanheble.ble.BleFlowHub
import com.health.yanhe.base2.device.DeviceEventType
import com.health.yanhe.base2.device.YheDeviceManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class YheSearchBleViewModel(initialState: SearchBleState) :
    MavericksViewModel<SearchBleState>(initialState) {
    fun clearDeviceList() {
        setState {
            copy(deviceList = emptyList())
        }
    }

    fun updateList(device: BleScanDevice) {
        setState {
            // Both fields must match: a device with the same MAC but a different name counts as
            // new and gets its own row.
            val exists = deviceList.any { e ->
                e.bleDevice.macAddress == device.bleDevice.macAddress && e.bleDevice.name == device.bleDevice.name
            }
            if (exists) {
                copy(deviceList = deviceList)
            } else {
                copy(deviceList = deviceList + device)
            }
        }
    }

    /**
     * One search: scans for 60 s and hands each device seen to the device manager's listeners
     * of [type]; it ends early when the scan is stopped (Bluetooth or location off).
     */
    suspend fun scanLoop(context: Context, type: DeviceEventType = DeviceEventType.TYPE_DEVICE_SCAN_ALL) = suspendCancellableCoroutine<Unit> { continuation ->
        BleFlowHub.instance.scanAll(context, 60, {
            YheDeviceManager.postEvent(type, it)
        }) { if (continuation.isActive) continuation.resume(Unit) }
        // Cancelling the waiting coroutine also stops the BLE scan, so it does not keep running
        // after the caller is gone.
        continuation.invokeOnCancellation { BleFlowHub.instance.stopScan() }
    }

    companion object {
        /**
         * Computed on first use and then reused.
         */
        val TAG: Lazy<String> = lazy { YheSearchBleViewModel::class.java.simpleName }
    }
}
