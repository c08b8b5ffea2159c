package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

/**
 * Same 24dp and #ff333333 as SportHourValueSpan, so hour and minute numbers match.
 */
object SportMinValueSpan : (SpanDsl) -> Unit {

    override fun invoke(p1: SpanDsl) {
        with(p1) { absoluteSize(DensityUtils.dpToPx(24f).toInt()) }
        with(p1) { color("#ff333333") }
    }
}
