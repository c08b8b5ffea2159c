/*
 * Mavericks state of report items, an inited flag and a page count, starting empty, false and 0.
 */
package report

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.module.response.ReportListResp

data class ReportStartState(
    val reportList: List<ReportListResp.ReportItem> = emptyList(),
    val inited: Boolean = false,
    val pages: Int = 0
) : MavericksState
