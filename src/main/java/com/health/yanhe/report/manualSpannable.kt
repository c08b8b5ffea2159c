package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import report.ReportState

internal class manualSpannable(
    private val activity: HealthReportDetailActivity,
    private val state: ReportState
) : (SpanDsl) -> Unit {
    /**
     * The order is label, count, unit, and each style object belongs to one piece.
     */
    override fun invoke(dsl: SpanDsl) {
        dsl.j(activity.getString(R.string.FA0724), manualLabelSpanStyle)
        // manualCount is read on every call rather than being cached here.
        dsl.j(state.reportDetail.report.manualCount.toString(), manualValueSpanStyle)
        dsl.j(activity.getString(R.string.FA0468), manualUnitSpanStyle)
    }

}
