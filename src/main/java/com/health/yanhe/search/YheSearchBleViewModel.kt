package com.health.yanhe.search

import scan.BleScanDevice
import app.sytatia.SearchBleState
import com.airbnb.mvrx.MavericksViewModel

class YheSearchBleViewModel(initialState: SearchBleState) :
    MavericksViewModel<SearchBleState>(initialState) {
    fun clearDeviceList() {
        setState {
            copy(deviceList = emptyList())
        }
    }

    fun updateList(device: BleScanDevice) {
        setState {
            // A device counts as a duplicate only when both MAC and name match. The same MAC under
            // another name is added as a separate entry.
            val exits = deviceList.any { e ->
                e.bleDevice.macAddress == device.bleDevice.macAddress && e.bleDevice.name == device.bleDevice.name
            }
            if (exits) {
                // Keeps the list unchanged, so repeated scan results never add a duplicate.
                copy(deviceList = deviceList)
            } else {
                copy(deviceList = deviceList + device)
            }
        }
    }

    companion object {
        /**
         * Computed on first access and reused afterwards.
         */
        val TAG: Lazy<String> = lazy { YheSearchBleViewModel::class.java.simpleName }
    }
}
