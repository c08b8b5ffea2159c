package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class HeadSpanBuilder(val activity: HealthReportDetailActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        // Order is fixed: FA0826, then FA0827 to FA0829, each with its own gray object, and
        // newline(Unit) between entries.
        with(dsl) {
            activity.getString(R.string.FA0826).text()
            Unit.newline()
            activity.getString(R.string.FA0827).span(span = HeadSpanGrayA)
            Unit.newline()
            activity.getString(R.string.FA0828).span(span = HeadSpanGrayB)
            Unit.newline()
            activity.getString(R.string.FA0829).span(span = HeadSpanGrayC)
        }
    }
}

/** The report explanation's text ([ReportExplainDialog]). */
fun explainReferenceText(activity: HealthReportDetailActivity) = HeadSpanBuilder(activity)
