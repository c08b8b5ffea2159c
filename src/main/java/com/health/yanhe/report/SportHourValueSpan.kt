package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

/**
 * Shared singleton; 24dp is truncated to whole pixels, twice the unit span's 12dp.
 */
object SportHourValueSpan : (SpanDsl) -> Unit {

    override fun invoke(p1: SpanDsl) {
        p1.a(p1,DensityUtils.dpToPx(24f).toInt())
        p1.e(p1,"#ff333333")
    }
}
