/*
 * Holds SleepWeekFamily records in one serializable list; when the list is missing, it
 * deserializes as empty.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.SleepWeekFamily
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FamilySleepWeekList(
    var list: MutableList<SleepWeekFamily> = ArrayList()
)
