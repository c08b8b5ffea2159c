package com.health.yanhe.breath

import com.itxca.spannablex.SpanDsl

internal object LowRangeSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        // A plain background colour: the served SpannableX has no rounded background with radius and padding.
        with(dsl) { background("#ffFFB808") }
    }
}
