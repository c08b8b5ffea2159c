/*
 * Styles the watch-count value span with a fixed text color and 18dp size, truncated to pixels.
 */
package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object watchValueSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { color("#ff386bf5") }
        with(dsl) { absoluteSize(DensityUtils.dpToPx(18f).toInt()) }
    }
}
