/*
 * Span builder that hands the activity's FA0653 string resource to the DSL method k.
 */
package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class ReportSpanFa0653(val activity: HealthReportDetailActivity) : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        p1.k(activity.getString(R.string.FA0653))
    }
}
