/*
 * Serializable wrapper for BpFamily records; if the list field is missing, decoding gives an empty
 * mutable list.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.BpFamily
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FamilyHealthBpDataList(
    var list: MutableList<BpFamily> = mutableListOf()
)
