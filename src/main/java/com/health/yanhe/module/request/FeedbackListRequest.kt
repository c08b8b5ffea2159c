package com.health.yanhe.module.request

import session.UserSession

/**
 * The uuid default reads UserSession at each construction unless a uuid is passed in.
 */
data class FeedbackListRequest(
    val page:Int=0,
    val pagesize:Int=10,
    val uuid: String = UserSession.instance.getUuid()
)
