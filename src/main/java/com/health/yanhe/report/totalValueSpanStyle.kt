/*
 * Styles the total value span, passing an int color from Color.parseColor rather than a string, at
 * 18dp truncated to pixels.
 */
package com.health.yanhe.report

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object totalValueSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { color(Color.parseColor("#386BF5")) }
        with(dsl) { absoluteSize(DensityUtils.dpToPx(18f).toInt()) }
    }
}
