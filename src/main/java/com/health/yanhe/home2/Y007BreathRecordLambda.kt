/*
 * Saves a Y007 breath reading for the current user as a DeviceBreath row, then refreshes the
 * breath display through HomeHealthDataHelper.
 */
package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.DeviceBreath
import com.health.yanhe.user.UserHelper

import device.BreathData

internal suspend fun HomeHealthFragment.y007BreathRecord(breath: BreathData, watchId: String) {
    val userId = UserHelper.userId.toInt()
    val value = breath.value
    val timestamp = breath.timestamp
    // Each row is tagged with the model code Y007 and the watch id given by the caller.
    val record = DeviceBreath(0L, timestamp, value, watchId, userId, "Y007", 0, 0)
    AppDatabase.breathDao().insert(record)
    HomeHealthDataHelper.refreshBreath { showBreath(it) }
}
