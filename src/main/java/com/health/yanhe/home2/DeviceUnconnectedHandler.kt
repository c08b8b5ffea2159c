/*
 * Posts a not-connected notice when a home state event reports a disconnected status.
 */
package com.health.yanhe.home2

import app.util.SportHelpers
import com.health.yanhe.doctornew.R
import home.health.HomeState as DeviceSyncEvent

internal object DeviceUnconnectedHandler : (DeviceSyncEvent) -> Unit {
    override fun invoke(it: DeviceSyncEvent) {
        // Other statuses are ignored.
        if (it.status.disconnected) {
            SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
        }
    }
}
