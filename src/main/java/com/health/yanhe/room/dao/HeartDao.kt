package com.health.yanhe.room.dao

import androidx.room.Dao
import com.health.yanhe.room.database.HeartFamily

/**
 * Family members' heart-rate readings (table heartFamily); times in seconds, start and end both
 * included. HeartDao_Impl is its Room implementation; call it off the main thread.
 */
@Dao
interface HeartDao {
    /** Saves the readings, replacing a member's earlier copy of the same reading. */
    fun insertAll(list: List<HeartFamily>)

    fun queryDayList(userId: Long, start: Long, end: Long): List<HeartFamily>?

    fun queryMinRate(userId: Long, start: Long, end: Long): Int?

    fun queryMaxRate(userId: Long, start: Long, end: Long): Int?

    fun queryAvgRate(userId: Long, start: Long, end: Long): Float?
}
