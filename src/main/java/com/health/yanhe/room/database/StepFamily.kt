package com.health.yanhe.room.database

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A followed family member's step record, tagged with that member's userId.
 */
@Keep
@Serializable
data class StepFamily(
    var userId: Long = 0,
    var dayTimestamp: Long = 0,
    var currentStep: Int = 0,
    var targetStep: Int = 0
)
