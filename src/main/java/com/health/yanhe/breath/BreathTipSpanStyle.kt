/*
 * Span style that applies colour #386BF5 via SpanHelper, then passes the DSL and BreathTipClick to
 * SpanDsl.c.
 */
package com.health.yanhe.breath

import app.span.SpanHelper
import com.itxca.spannablex.SpanDsl

internal object BreathTipSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        SpanHelper.applyColor(p1, "\$this\$span", "#386BF5", p1, p1)
        SpanDsl.c(p1, p1, BreathTipClick)
    }
}
