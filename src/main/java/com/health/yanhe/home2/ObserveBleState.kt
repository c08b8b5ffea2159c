/*
 * Hands BleCompat's BLE state to x6.d_2.i with a callback into onBleStateChanged for the fragment.
 */
package com.health.yanhe.home2

import com.dornemex.yanheble.ble.compat.BleCompat

internal suspend fun observeBleState(fragment: HomeHealthFragment) {
    val bleCompat = BleCompat
    x6.d_2.i(bleCompat.bleState) { state ->
        onBleStateChanged(fragment, state)
    }
}
