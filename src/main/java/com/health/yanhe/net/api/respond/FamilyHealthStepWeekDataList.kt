package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.StepWeekFamily
import kotlinx.serialization.Serializable

/** A followed member's step totals over a range, one item a day. */
@Keep
@Serializable
data class FamilyHealthStepWeekDataList(
    var result: Result? = null
) {
    @Keep
    @Serializable
    data class Result(
        var list: List<StepWeekFamily>? = null
    )
}
