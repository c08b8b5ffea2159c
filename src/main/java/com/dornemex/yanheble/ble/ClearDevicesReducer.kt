/*
 * Maps a scan state to a copy whose device list is empty.
 */
package com.dornemex.yanheble.ble

import lib.watch.ble.core.state.ScanState

object ClearDevicesReducer : (ScanState) -> ScanState {
    override fun invoke(state: ScanState): ScanState {
        return state.copy(devices = emptyList())
    }
}
