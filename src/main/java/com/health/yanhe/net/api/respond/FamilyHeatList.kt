package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.HeatFamily
import kotlinx.serialization.Serializable

/** A followed member's calorie records of one day. */
@Keep
@Serializable
data class FamilyHeatList(
    var list: MutableList<HeatFamily> = ArrayList()
)
