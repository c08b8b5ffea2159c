package com.health.yanhe.home2

import com.health.yanhe.doctornew.R
import device.DeviceSyncEvent

internal object DeviceUnconnectedHandler : (DeviceSyncEvent) -> Unit {
    override fun invoke(it: DeviceSyncEvent) {
        // Only disconnected statuses show the message; other sync events are ignored.
        if (it.status.disconnected) {
            a3.a_2.u(R.string.home_ref_unconnent, 1)
        }
    }
}
