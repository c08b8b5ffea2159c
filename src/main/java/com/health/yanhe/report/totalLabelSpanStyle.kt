package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object totalLabelSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        dsl.e("#ff333333")
        // toInt() drops the fraction of the converted size instead of rounding it.
        dsl.a(DensityUtils.toPx(12f).toInt())
    }
}
