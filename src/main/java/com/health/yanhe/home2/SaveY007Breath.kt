/*
 * Saves a Y007 breathing reading as a DeviceBreath row tagged with the current user and the watch
 * id passed in by updateY007Data, then reloads the tab's data.
 */
package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.DeviceBreath
import com.health.yanhe.user.UserHelper
import device.health.DeviceBreathe

suspend fun HomeHealthFragment2.saveY007Breath(data: Any?) {
    data ?: return
    // Any non-null value that is not a DeviceBreathe fails this cast and throws.
    val breathe = data as DeviceBreathe
    updateY007Data { watchId ->
        val userId = UserHelper.userId.toInt()
        val y007Breath = DeviceBreath(
            dayTimestamp = breathe.timestamp,
            breath = breathe.breathe,
            userId = userId,
            watchId = watchId,
            code = "Y007"
        )
        AppDatabase.breathDao().insert(y007Breath)
        // The tab reads its cards again, the breathing card with this reading.
        refreshData()
    }
}
