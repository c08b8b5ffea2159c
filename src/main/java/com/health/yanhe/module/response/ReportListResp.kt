package com.health.yanhe.module.response

/**
 * Answer of yhe/health/report/list: one page of the user's health reports, newest first,
 * with the page it is and the page count.
 */
data class ReportListResp(
    val page: Int = 0,
    val pages: Int = 0,
    val list: List<ReportItem> = emptyList()
) {
    /**
     * One report: its id, the period it covers (st to et) and when it was made (ct), all in seconds;
     * unread is 2 while the user hasn't opened it.
     */
    data class ReportItem(
        val id: String = "",
        val st: Long = 0L,
        val et: Long = 0L,
        val ct: Long = 0L,
        val unread: Int = 0
    )
}
