package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.SportFamily
import kotlinx.serialization.Serializable

/** A followed member's sport records over a range (a week or a year). */
@Keep
@Serializable
data class FamilyHealthSportWeekDataList(
    var result: Result? = null
) {
    @Keep
    @Serializable
    data class Result(
        var list: List<SportFamily>? = null
    )
}
