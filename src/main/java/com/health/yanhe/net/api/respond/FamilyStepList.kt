/*
 * Carries StepFamily records in one serializable, mutable list, which is empty when not supplied.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.StepFamily
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FamilyStepList(
    var list: MutableList<StepFamily> = ArrayList()
)
