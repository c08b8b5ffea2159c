package com.health.yanhe.family.respond

/** A user found by the family search; follow is 1 when the signed-in user already follows or asked to. */
data class SearchInfoRespond(
    var userId: Long = 0,
    var nickName: String? = null,
    var mobile: String? = null,
    var email: String? = null,
    var imgUrl: String? = null,
    var remarks: String? = null,
    var follow: Int = 0
)
