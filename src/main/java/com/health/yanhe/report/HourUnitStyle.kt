/*
 * Styles hour unit text in a SpanDsl: an absolute size of 12 dp in pixels and a fixed ARGB color.
 */
package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

object HourUnitStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { absoluteSize(DensityUtils.dpToPx(12f).toInt()) }
        with(dsl) { color("#FF666666") }
    }
}
