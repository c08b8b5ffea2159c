/*
 * Builds the normal-range label: "12-20" followed by the FA0376 string, the whole span given
 * NormalRangeSpanStyle's #3DC977 background.
 */
package com.health.yanhe.breath

import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

internal class NormalRangeSpanText(private val context: BreathDspActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { "12-20${context.getString(R.string.FA0376)}".span(NormalRangeSpanStyle) }
    }
}
