/*
 * Builds the low-range label: "≤12" followed by the FA0376 string, the whole span given
 * LowRangeSpanStyle's #FFB808 background.
 */
package com.health.yanhe.breath

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

internal class LowRangeSpanText(private val context: BreathDspActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { "≤12${context.getString(R.string.FA0376)}".span(LowRangeSpanStyle) }
    }
}
