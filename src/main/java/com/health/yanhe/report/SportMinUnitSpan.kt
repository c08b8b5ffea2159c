package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

/**
 * Same 12dp and #FF666666 as SportHourUnitSpan, so both units match.
 */
object SportMinUnitSpan : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        p1.a(p1, DensityUtils.dpToPx(12f).toInt())
        p1.e(p1, "#FF666666")
    }
}
