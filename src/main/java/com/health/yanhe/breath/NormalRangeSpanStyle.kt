package com.health.yanhe.breath

import com.itxca.spannablex.SpanDsl
import app.helper.dp

internal object NormalRangeSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        // Keep the 5dp and 8dp values in step with the high and low range styles.
        p1.b(p1, "#ff3DC977", 5.dp, 8.dp)
    }
}
