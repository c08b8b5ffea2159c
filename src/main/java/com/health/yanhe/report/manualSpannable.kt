/*
 * Builds the manual count text as three spans in call order: label resource, manualCount value,
 * then the unit string.
 */
package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import report.ReportState

internal class manualSpannable(
    private val activity: HealthReportDetailActivity,
    private val state: ReportState
) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { activity.getString(R.string.FA0724).span(null, manualLabelSpanStyle) }
        // reportDetail must be non-null before invoke; otherwise the !! throws
        // NullPointerException.
        with(dsl) { state.reportDetail!!.report.manualCount.toString().span(null, manualValueSpanStyle) }
        with(dsl) { activity.getString(R.string.FA0468).span(null, manualUnitSpanStyle) }
    }

}
