package com.health.yanhe.breath

import com.itxca.spannablex.SpanDsl
import app.helper.dp

internal object HighRangeSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        // Keep the 5dp and 8dp values in step with the normal and low range styles.
        p1.b(p1, "#ffFF0F00", 5.dp, 8.dp)
    }
}
