/*
 * Styles the total label span with a fixed text color and 12dp size, truncated to pixels.
 */
package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object totalLabelSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { color("#ff333333") }
        with(dsl) { absoluteSize(DensityUtils.dpToPx(12f).toInt()) }
    }
}
