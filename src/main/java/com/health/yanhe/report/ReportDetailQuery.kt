/*
 * Sets the activity's reportId as the reportId query parameter, and leaves the URL unchanged when
 * the id is null.
 */
package com.health.yanhe.report

import com.drake.net.request.UrlRequest

class ReportDetailQuery(private val activity: HealthReportDetailActivity) :
    (UrlRequest) -> Unit {
    override fun invoke(p1: UrlRequest) {
        activity.reportId?.let { p1.httpUrl.setQueryParameter("reportId", it) }
    }
}
