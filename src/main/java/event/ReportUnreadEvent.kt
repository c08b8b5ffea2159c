/*
 * Wraps one required ReportUnreadResp value under the name state.
 */
package event

import com.health.yanhe.module.response.ReportUnreadResp

data class ReportUnreadEvent(
    val state:ReportUnreadResp
)
