package com.health.yanhe.breath

import com.itxca.spannablex.SpanDsl
import app.helper.dp

internal object LowRangeSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        // Keep the 5dp and 8dp values in step with the high and normal range styles.
        p1.b(p1, "#ffFFB808", 5.dp, 8.dp)
    }
}
