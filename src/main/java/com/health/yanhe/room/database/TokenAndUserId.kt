/*
 * Plain pair of a token and a user id, with -1 as the default id.
 */
package com.health.yanhe.room.database

data class TokenAndUserId(
    val token : String = "",
    val userId : Long = -1L
)
