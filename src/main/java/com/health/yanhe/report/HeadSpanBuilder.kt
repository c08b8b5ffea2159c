package com.health.yanhe.report

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class HeadSpanBuilder(val activity: HealthReportDetailActivity) : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        // Order is fixed: FA0826, then FA0827 to FA0829, each with its own gray object, and
        // h(Unit) between entries.
        p1.k(activity.getString(R.string.FA0826))
        p1.h(Unit)
        p1.j(activity.getString(R.string.FA0827), HeadSpanGrayA)
        p1.h(Unit)
        p1.j(activity.getString(R.string.FA0828), HeadSpanGrayB)
        p1.h(Unit)
        p1.j(activity.getString(R.string.FA0829), HeadSpanGrayC)
    }
}
