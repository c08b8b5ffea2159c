package com.health.yanhe.search

import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.AppDatabase
import app.util.SportHelpers

/**
 * info is (MAC, name) as read from a watch's QR code; only the MAC is used, for both lookup and connect.
 */
suspend fun YheDeviceSytaTiaActivity.handleActivityResultByInfo(
    activity: YheDeviceSytaTiaActivity,
    info: Pair<String, String>
) {
    val deviceInfo = AppDatabase.devicesDao().getDevice(info.first)
    if (deviceInfo != null) {
        if (deviceInfo.connected) {
            SportHelpers.postEvent(R.string.home_bluetooth_connected, 1)
            activity.finish()
        } else {
            // Unknown and disconnected devices both connect with an empty sn.
            activity.connectY007("", info.first)
        }
    } else {
        activity.connectY007("", info.first)
    }
}
