/*
 * Sets the stored bind state to 0 for the event's device sn, then returns that sn's device info
 * row, which may be null.
 */
package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import ka.YheBindEvent

class YheDeviceInfoLoader(private val event: YheBindEvent) {

    suspend fun load(): YheDeviceInfo? {
        AppDatabase.devicesDao().updateBindState(sn = event.device.sn, isBind = 0)
        return AppDatabase.devicesDao().getBySn(sn = event.device.sn)
    }
}
