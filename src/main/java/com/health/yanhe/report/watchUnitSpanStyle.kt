package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object watchUnitSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        dsl.e("#ff999999")
        // Like the total unit, the fraction of the converted 10f size is dropped.
        dsl.a(DensityUtils.toPx(10f).toInt())
    }
}
