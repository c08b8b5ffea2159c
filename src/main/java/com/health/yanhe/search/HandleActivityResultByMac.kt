package com.health.yanhe.search

import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import app.util.SportHelpers
import app.zalranix.DeviceInfoProvider

/**
 * result is used as a serial number, both for the lookup by sn and as connectY007's sn with an empty MAC.
 */
suspend fun YheDeviceSytaTiaActivity.handleActivityResultByMac(
    activity: YheDeviceSytaTiaActivity,
    result: String
) {
    val info = AppDatabase.devicesDao().findDeviceBySn(result, DeviceInfoProvider.userId())
    if (info != null) {
        // An already connected device is not reconnected; the event is posted and the screen
        // closes.
        if (info.connected) {
            SportHelpers.postEvent(R.string.home_bluetooth_connected, 1)
            activity.finish()
        } else {
            activity.connectY007(result, "")
        }
    } else {
        activity.connectY007(result, "")
    }
}
