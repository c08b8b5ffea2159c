package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One health warning of a followed family member.
 */
@Keep
@Serializable
data class WarnListItem(
    var userId: Long = 0
)
