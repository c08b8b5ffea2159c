/*
 * Builds the high-range label: "≥20" followed by the FA0376 string, the whole span given
 * HighRangeSpanStyle's red background.
 */
package com.health.yanhe.breath

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

internal class HighRangeSpanText(private val context: BreathDspActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { "≥20${context.getString(R.string.FA0376)}".span(HighRangeSpanStyle) }
    }
}
