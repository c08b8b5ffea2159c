package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object watchLabelSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        dsl.e("#ff333333")
        dsl.a(DensityUtils.toPx(12f).toInt())
    }
}
