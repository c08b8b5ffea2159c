package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.SleepWeekFamily
import kotlinx.serialization.Serializable

/** A followed member's sleep over a range (a week's days or a year's months). */
@Keep
@Serializable
data class FamilyHealthSleepWeekDataList(
    var result: Result? = null
) {
    @Keep
    @Serializable
    data class Result(
        var list: List<SleepWeekFamily>? = null
    )
}
