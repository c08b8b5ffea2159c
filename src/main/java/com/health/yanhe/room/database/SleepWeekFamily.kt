package com.health.yanhe.room.database

import androidx.annotation.Keep
import com.health.yanhe.fragments.DataBean.SleepDayData
import kotlinx.serialization.Serializable

/**
 * A followed family member's record, tagged with that member's userId.
 */
@Keep
@Serializable
data class SleepWeekFamily(
    var userId: Long = 0,
    var dayTimestamp: Long = 0,
    var total: Int = 0,
    var deepSleep: Int = 0,
    var lightSleep: Int = 0,
    var wake: Int = 0,
    var quality: Int = 0
)

/** The member's sleep of each day (or month) as the sleep pages show it. */
fun List<SleepWeekFamily>.toSleepDayDataList(): List<SleepDayData> = map {
    SleepDayData().apply {
        userId = it.userId
        dayTimestamp = it.dayTimestamp
        total = it.total
        deepSleep = it.deepSleep
        lightSleep = it.lightSleep
        wake = it.wake
        quality = it.quality
    }
}
