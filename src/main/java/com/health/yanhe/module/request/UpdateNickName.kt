/*
 * Data holder with one nullable nickName field that defaults to null.
 */
package com.health.yanhe.module.request

data class UpdateNickName(
    var nickName: String? = null
)
