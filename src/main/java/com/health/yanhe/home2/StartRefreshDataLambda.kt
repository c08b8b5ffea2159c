package com.health.yanhe.home2

import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.compat.BleCompat
import kotlin.jvm.internal.Lambda
import lj.SyncAction
import ob.DeviceSyncEvent

class StartRefreshDataLambda(val userClick: Boolean) : Function1<DeviceSyncEvent, Unit>, Lambda<Unit>(1) {
    override fun invoke(result: DeviceSyncEvent) {
        // A busy sync gets no extra SyncAction from this callback.
        if (!result.status.busy) {
            val info: YheDeviceInfo? = YheDeviceManager.currentDevice.value
            // Without a current device the event is dropped with no feedback.
            if (info != null) {
                BleCompat.submit(SyncAction(
                    info,
                    userClick,
                    showLoading = false,
                    "refreshAction"))
            }
        }
    }
}
