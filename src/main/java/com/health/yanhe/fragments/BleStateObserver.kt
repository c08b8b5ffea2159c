/*
 * Forwards each Bluetooth adapter state from BleCompat to collectBleState until collection ends.
 */
package com.health.yanhe.fragments

import com.dornemex.yanheble.ble.compat.BleCompat
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Y006HealthFrag.observeBleState() {
    BleCompat.bluetoothState.collectLatest {
        collectBleState(it)
    }
}
