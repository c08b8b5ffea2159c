/*
 * Serializable paged response holding warning items, a Float page count and the current page.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FamilyWarnList(
    var list: MutableList<WarnListItem> = mutableListOf(),
    var pageCount: Float,
    var currentPage :Int

)
