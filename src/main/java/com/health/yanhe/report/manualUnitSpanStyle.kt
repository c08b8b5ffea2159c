package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object manualUnitSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        dsl.e("#ff999999")
        dsl.a(DensityUtils.toPx(10f).toInt())
    }
}
