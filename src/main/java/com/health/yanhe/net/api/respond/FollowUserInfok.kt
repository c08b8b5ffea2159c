package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A family member the signed-in user follows, as the family list answers it.
 */
@Keep
@Serializable
data class FollowUserInfok(
    var userId: Long = 0,
    var imgUrl: String? = null
)
