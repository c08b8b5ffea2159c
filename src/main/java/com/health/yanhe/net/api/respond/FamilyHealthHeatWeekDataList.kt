/*
 * HeatFamily records arrive nested inside result, which has no default, so decoding needs it
 * present.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.HeatFamily
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FamilyHealthHeatWeekDataList(
    var result: Result
) {
    /**
     * The JSON key data maps to list; if the key is absent, list decodes as empty.
     */
    @Keep
    @Serializable
    data class Result(
        @SerialName("data") var list: List<HeatFamily> = emptyList()
    )
}
