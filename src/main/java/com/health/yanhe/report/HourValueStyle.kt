/*
 * Styles hour values in a SpanDsl at an absolute size of 24 dp in pixels, twice the unit size,
 * with a fixed ARGB color.
 */
package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

object HourValueStyle : (SpanDsl) -> Unit {

    override fun invoke(dsl: SpanDsl) {
        with(dsl) { absoluteSize(DensityUtils.dpToPx(24f).toInt()) }
        with(dsl) { color("#ff333333") }
    }
}
