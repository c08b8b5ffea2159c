package com.health.yanhe.breath

import com.itxca.spannablex.SpanDsl

internal object HighRangeSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        // A plain background colour: the served SpannableX has no rounded background with radius and padding.
        with(dsl) { background("#ffFF0F00") }
    }
}
