/*
 * Builds the watch count text as three spans in call order: label resource, the watchCount value,
 * then the shared unit string.
 */
package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import report.ReportState

internal class watchSpannable(
    private val activity: HealthReportDetailActivity,
    private val state: ReportState
) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { activity.getString(R.string.FA0723).span(null, watchLabelSpanStyle) }
        // The !! throws NullPointerException if reportDetail is still null when invoked.
        with(dsl) { state.reportDetail!!.report.watchCount.toString().span(null, watchValueSpanStyle) }
        with(dsl) { activity.getString(R.string.FA0468).span(null, watchUnitSpanStyle) }
    }

}
