package com.health.yanhe.room.database

import androidx.annotation.Keep
import com.health.yanhe.fragments.DataBean.SleepDataBean
import kotlinx.serialization.Serializable

/**
 * A followed family member's record, tagged with that member's userId.
 */
@Keep
@Serializable
data class SleepFamily(
    var userId: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    /** Minutes. */
    var duration: Int = 0,
    var sleepType: Int = 0,
    var quality: Int = 0
)

/** The member's sleep segments as the sleep day page shows them, ordered by their start. */
fun List<SleepFamily>.toSleepDataBeanList(): List<SleepDataBean> = map {
    SleepDataBean().apply {
        userId = it.userId
        startTime = it.startTime
        endTime = it.endTime
        duration = it.duration
        sleepType = it.sleepType
        quality = it.quality
        dayTimestamp = it.startTime
    }
}.sortedBy { it.startTime }
