package com.health.yanhe.room.dao

import androidx.room.Dao
import com.health.yanhe.room.database.TimeSyncModel

/** Each watch's data sync times (table timeSyncModel). TimeSyncDao_Impl is its Room implementation. */
@Dao
interface TimeSyncDao {
    suspend fun findByDeviceId(deviceId: String): TimeSyncModel?

    /** Adds the row unless the watch has one already. */
    suspend fun insert(model: TimeSyncModel)

    suspend fun update(model: TimeSyncModel)

    suspend fun delete(model: TimeSyncModel)
}
