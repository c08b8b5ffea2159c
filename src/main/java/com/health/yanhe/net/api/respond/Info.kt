/*
 * Serializable record of a user id, integer type and openid string.
 */
package com.health.yanhe.net.api.respond

import kotlinx.serialization.Serializable

@Serializable
data class Info(
    val userId: Long,
    val type:Int,
    val openid: String
)
