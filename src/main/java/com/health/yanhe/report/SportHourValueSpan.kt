/*
 * Style for the hour number in SportDurationSpan: 24dp absolute size, dark gray #ff333333.
 */
package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

object SportHourValueSpan : (SpanDsl) -> Unit {

    override fun invoke(dsl: SpanDsl) {
        with(dsl) { absoluteSize(DensityUtils.dpToPx(24f).toInt()) }
        with(dsl) { color("#ff333333") }
    }
}
