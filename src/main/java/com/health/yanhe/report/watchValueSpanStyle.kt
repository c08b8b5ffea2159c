package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object watchValueSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        // This is the same blue as the total value, written with an explicit ff alpha.
        dsl.e("#ff386bf5")
        dsl.a(DensityUtils.toPx(18f).toInt())
    }
}
