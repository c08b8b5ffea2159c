package com.health.yanhe.module.response

/**
 * Unread health reports: their count and the id of the latest unread one.
 */
data class ReportUnreadResp(
    val count: Int = 0,
    val unreadLastReportId: String? = null,
    val time: Long = 0L
)
