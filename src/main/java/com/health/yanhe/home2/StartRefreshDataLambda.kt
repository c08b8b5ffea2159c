/*
 * Callback that takes a sync state and submits a refresh SyncAction for the current device through
 * BleCompat, passing along whether the user started it.
 */
package com.health.yanhe.home2

import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.compat.BleCompat
import sync.SyncAction
import home.health.HomeState as DeviceSyncEvent

class StartRefreshDataLambda(val userClick: Boolean) : Function1<DeviceSyncEvent, Unit> {
    override fun invoke(result: DeviceSyncEvent) {
        // Does nothing while the status reports busy, and also when no current device is set.
        if (!result.status.busy) {
            val info: YheDeviceInfo? = YheDeviceManager.currentDevice.value
            if (info != null) {
                BleCompat.submit(SyncAction(
                    info,
                    userClick,
                    act = "refreshAction"))
            }
        }
    }
}
