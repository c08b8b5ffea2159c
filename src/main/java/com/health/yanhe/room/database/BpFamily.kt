package com.health.yanhe.room.database

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A followed family member's record, tagged with that member's userId.
 */
@Keep
@Serializable
data class BpFamily(
    var userId: Long = 0,
    var highPressure: Int = 0,
    var lowPressure: Int = 0,
    var dayTimestamp: Long = 0
)
