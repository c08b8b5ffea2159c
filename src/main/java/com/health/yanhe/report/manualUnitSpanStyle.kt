/*
 * Styles the manual-count unit span with a fixed text color and 10dp size, truncated to pixels.
 */
package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

internal object manualUnitSpanStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { color("#ff999999") }
        with(dsl) { absoluteSize(DensityUtils.dpToPx(10f).toInt()) }
    }
}
