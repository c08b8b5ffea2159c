/*
 * Style for the "M" unit in SportDurationSpan: 12dp absolute size, gray #FF666666.
 */
package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

object SportMinUnitSpan : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { absoluteSize(DensityUtils.dpToPx(12f).toInt()) }
        with(dsl) { color("#FF666666") }
    }
}
