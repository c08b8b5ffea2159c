package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object manualValueSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        // The value colour and 18f size match the total and watch values.
        dsl.e("#ff386bf5")
        dsl.a(DensityUtils.toPx(18f).toInt())
    }
}
