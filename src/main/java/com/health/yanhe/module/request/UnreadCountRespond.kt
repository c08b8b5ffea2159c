package com.health.yanhe.module.request

/** An unread count, e.g. of feedback replies. */
data class UnreadCountRespond(val count: Int = 0)
