package com.health.yanhe.room.dao

import androidx.room.Dao
import com.health.yanhe.room.database.DeviceBreath

/**
 * A user's breathing-rate readings (table breath); times in seconds, start and end both included.
 * BreathDao_Impl is its Room implementation; call it off the main thread.
 */
@Dao
interface BreathDao {
    fun insertAll(list: List<DeviceBreath>)

    suspend fun insert(breath: DeviceBreath)

    fun getBreathList(userId: Long, start: Long, end: Long): List<DeviceBreath>

    /** The user's newest reading; null when there is none. */
    fun queryLatest(userId: Long): DeviceBreath?

    fun getMinBreath(userId: Long, start: Long, end: Long): Float?

    fun getMaxBreath(userId: Long, start: Long, end: Long): Float?

    fun getAvgBreath(userId: Long, start: Long, end: Long): Float?
}
