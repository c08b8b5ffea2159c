package com.dornemex.yanheble.ble

import com.polidea.rxandroidble2.scan.ScanResult
import lib.tools.ble.record.ScanRecordUtils
import lib.watch.ble.core.state.ScanState

class ScanResultReducer(private val rxBleScanResult: ScanResult) : (ScanState) -> ScanState {
    override fun invoke(state: ScanState): ScanState {
        // This works on a copy, so the incoming state's list is left unchanged.
        val devices = state.devices.toMutableList()
        devices.iterator().apply {
            while (hasNext()) {
                val next = next()
                if (next.bleDevice.macAddress == rxBleScanResult.bleDevice.macAddress) {
                    // a known device whose advertisement content changed is dropped
                    if (ScanRecordUtils.hashOf(next.scanRecord) != ScanRecordUtils.hashOf(rxBleScanResult.scanRecord)) {
                        remove()
                    } else {
                        return state
                    }
                }
            }
        }

        // A new or changed result goes last. Example: [A(h1)] plus A(h2) gives [A(h2)], while [A(h1)]
        // plus A(h1) leaves [A(h1)].
        return state.copy(devices = devices + rxBleScanResult)
    }
}
