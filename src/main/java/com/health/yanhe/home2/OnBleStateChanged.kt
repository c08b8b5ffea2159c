/*
 * Resets the device connection, marks the UI disconnected and stops any OTA process when the state
 * is b_3.d.
 */
package com.health.yanhe.home2

import com.health.yanhe.base2.device.YheDeviceManager
import com.polidea.rxandroidble2.b_2.b_3

// Collector for BLE state changes
internal suspend fun onBleStateChanged(fragment: HomeHealthFragment, it: b_3) {
    when (it) {
        // Every other state is ignored.
        b_3.d -> {
            YheDeviceManager.resetConnection()
            fragment.setUiDisconnected()
            fragment.y006OtaHelper.otaProcess?.stop()
            fragment.y007OtaHelper.value.otaProcess?.stop()
        }
        else -> {}
    }
}
