package com.health.yanhe.family.respond

/**
 * A family message: who sent it, its kind (msgType "100" a pending follow request, "101" agreed,
 * "102" refused, "103"-"106" notices), when (msgTime, milliseconds as text) and whether it was read
 * (readStatus "0" unread).
 */
data class MessageRespond(
    var msgId: Long = 0,
    var userId: Long = 0,
    var nickName: String? = null,
    var mobile: String? = null,
    var email: String? = null,
    var imgUrl: String? = null,
    var msgType: String? = null,
    var msgTime: String? = null,
    var readStatus: String? = null
)
