/*
 * Builds the total count text as three spans in call order: label resource, the report's total
 * value, then the shared unit string.
 */
package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import report.ReportState

internal class totalSpannable(
    private val activity: HealthReportDetailActivity,
    private val state: ReportState
) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { activity.getString(R.string.FA0722).span(null, totalLabelSpanStyle) }
        // The !! throws NullPointerException if reportDetail is still null when invoked.
        with(dsl) { state.reportDetail!!.report.total.toString().span(null, totalValueSpanStyle) }
        with(dsl) { activity.getString(R.string.FA0468).span(null, totalUnitSpanStyle) }
    }

}
