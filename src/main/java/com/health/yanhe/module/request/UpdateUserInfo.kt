/*
 * Requires gender, while nheight, birth and nickName are optional and default to null.
 */
package com.health.yanhe.module.request

data class UpdateUserInfo(
    val gender: Int,
    val nheight: Float? = null,
    var birth: String? = null,
    var nickName: String? = null
)
