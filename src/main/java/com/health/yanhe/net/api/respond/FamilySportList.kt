/*
 * Holds SportFamily records in a serializable list that defaults to empty; @Keep stops shrinking
 * from removing it.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import com.health.yanhe.room.database.SportFamily
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FamilySportList(
    var list: MutableList<SportFamily> = ArrayList()
)
