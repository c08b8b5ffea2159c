package com.health.yanhe.room.database

import androidx.annotation.Keep
import com.health.yanhe.fragments.DataBean.TodaySport
import kotlinx.serialization.Serializable

/**
 * A followed family member's record, tagged with that member's userId.
 */
@Keep
@Serializable
data class SportFamily(
    var userId: Long = 0,
    var dayTimestamp: Long = 0,
    var sportType: Int = 0,
    var runningDistance: Int = 0,
    var heat: Int = 0,
    var stepNum: Int = 0,
    var duration: Int = 0
)

/** The member's sport records as the sport pages show them. */
fun List<SportFamily>.toTodaySportList(): List<TodaySport> = map {
    TodaySport().apply {
        userId = it.userId
        dayTimestamp = it.dayTimestamp
        sportType = it.sportType
        runningDistance = it.runningDistance
        heat = it.heat
        stepNum = it.stepNum
        duration = it.duration
    }
}
