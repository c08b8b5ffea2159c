/*
 * Styles minute unit text in a SpanDsl with the same 12 dp pixel size and color as HourUnitStyle.
 */
package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

object MinUnitStyle : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { absoluteSize(DensityUtils.dpToPx(12f).toInt()) }
        with(dsl) { color("#FF666666") }
    }
}
