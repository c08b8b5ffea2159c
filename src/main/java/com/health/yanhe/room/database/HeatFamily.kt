package com.health.yanhe.room.database

import androidx.annotation.Keep
import com.health.yanhe.fragments.DataBean.HeatMonthData
import com.health.yanhe.fragments.DataBean.SingleHeatData
import kotlinx.serialization.Serializable

/**
 * A followed family member's record, tagged with that member's userId.
 */
@Keep
@Serializable
data class HeatFamily(
    var userId: Long = 0,
    var dayTimestamp: Long = 0,
    var totalHeat: Int = 0,
    var walk: Int = 0,
    var sport: Int = 0,
    var base: Int = 0
)

/** The member's day totals as the calorie pages' rows. */
fun List<HeatFamily>.toSingleHeatDataList(): List<SingleHeatData> = map {
    SingleHeatData().apply {
        dayTimestamp = it.dayTimestamp
        totalHeat = it.totalHeat
        walk = it.walk
        sport = it.sport
        base = it.base
    }
}

/** The member's period totals as the calorie year page's months; a period with calories counts as a day. */
fun List<HeatFamily>.toHeatMonthDataList(): List<HeatMonthData> = map {
    HeatMonthData().apply {
        dayTimestamp = it.dayTimestamp.toInt()
        totalHeat = it.totalHeat
        walk = it.walk
        sport = it.sport
        base = it.base
        day = if (it.totalHeat != 0) 1 else 0
    }
}
