/*
 * Serializable wrapper for HeartFamily records; if the input has no list field, decoding gives an
 * empty mutable list.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.HeartFamily
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FamilyHealthHeartDataList(
    var list: MutableList<HeartFamily> = mutableListOf()
)
