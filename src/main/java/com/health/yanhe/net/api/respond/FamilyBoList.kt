package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** A followed member's blood-oxygen readings of one day. */
@Keep
@Serializable
data class FamilyBoList(
    var list: MutableList<Item> = ArrayList()
) {
    @Keep
    @Serializable
    data class Item(var oxNum: Int = 0, var dayTimestamp: Long = 0)
}
