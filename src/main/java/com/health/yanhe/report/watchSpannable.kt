package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import report.ReportState

internal class watchSpannable(
    private val activity: HealthReportDetailActivity,
    private val state: ReportState
) : (SpanDsl) -> Unit {
    /**
     * The unit string FA0468 is shared with the total and manual spans.
     */
    override fun invoke(dsl: SpanDsl) {
        dsl.j(activity.getString(R.string.FA0723), watchLabelSpanStyle)
        // watchCount is read when this runs, so a later call reflects the state at that time.
        dsl.j(state.reportDetail.report.watchCount.toString(), watchValueSpanStyle)
        dsl.j(activity.getString(R.string.FA0468), watchUnitSpanStyle)
    }

}
