package com.health.yanhe.search

import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import app.util.SportHelpers

/**
 * Only info.second is read, as the MAC for both lookup and connect.
 */
suspend fun YheDeviceSytaTiaActivity.handleActivityResultByInfo(
    activity: YheDeviceSytaTiaActivity,
    info: Pair<String, String>
) {
    val deviceInfo = AppDatabase.devicesDao().findByMac(info.second)
    if (deviceInfo != null) {
        if (deviceInfo.connected) {
            SportHelpers.postEvent(R.string.home_bluetooth_connected, 1)
            activity.finish()
        } else {
            // Unknown and disconnected devices both connect with an empty sn.
            activity.connectY007("", info.second)
        }
    } else {
        activity.connectY007("", info.second)
    }
}
