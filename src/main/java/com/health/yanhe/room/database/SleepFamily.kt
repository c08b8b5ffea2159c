package com.health.yanhe.room.database

import androidx.annotation.Keep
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
    var duration: Int = 0
)
