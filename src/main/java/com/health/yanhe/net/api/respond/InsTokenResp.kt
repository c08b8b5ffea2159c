/*
 * Serializable token response mapping the serialized keys access_token and user_id onto camelCase
 * properties.
 */
package com.health.yanhe.net.api.respond

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class InsTokenResp(
    @SerialName("access_token")
    var accessToken: String,
    @SerialName("user_id")
    var userId: Long
)
