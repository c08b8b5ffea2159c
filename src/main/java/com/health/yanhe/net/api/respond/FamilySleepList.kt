/*
 * Wraps a serializable mutable list of SleepFamily records, which defaults to empty.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.SleepFamily
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FamilySleepList(
    var list: MutableList<SleepFamily> = ArrayList()
)
