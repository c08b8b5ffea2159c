package com.health.yanhe.room.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One raw sleep record of the Y007 watch (table y007sleep): dayTimestamp is its start and endTime
 * / startTime bound the night it belongs to, all in seconds; duration in minutes. sleepType 0 deep,
 * 1 light, 2 awake (a gap the nightly merge fills).
 */
@Entity(tableName = "y007sleep")
data class Y007Sleep(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var dayTimestamp: Long = 0,
    var duration: Long = 0,
    var endTime: Long = 0,
    var quality: Int = 0,
    var sleepType: Int = 0,
    var startTime: Long = 0,
    var statTime: Long = 0,
    var watchId: String? = null,
    var userId: Int = 0,
    var code: String? = null,
    var rt: Int = 0,
) {
    fun sleepStart(): Long = dayTimestamp

    fun sleepEnd(): Long = dayTimestamp + duration * 60

    /** The part of this record from [start] to [end] (seconds) as a new record of [type]. */
    fun sleepCrop(start: Long, end: Long, type: Int): Y007Sleep =
        copy(id = 0, dayTimestamp = start, duration = (end - start) / 60, sleepType = type)
}
