/*
 * Builds a tip text in the SpanDsl: the FA0316 string first, then a call given the context, a 2 dp
 * size truncated to Int and centred CenterImageSpan alignment, then FA0317 styled by
 * BreathTipSpanStyle.
 */
package com.health.yanhe.breath

import android.content.Context
import app.helper.DensityUtils
import com.drake.spannable.span.CenterImageSpan
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

internal class BreathTipSpanText(private val context: Context) : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        p1.k(context.getString(R.string.FA0316))
        SpanDsl.f(p1, p1, context, null, DensityUtils.dp(2.0f).toInt(), CenterImageSpan.Align.CENTER, 156)
        SpanDsl.j(p1, context.getString(R.string.FA0317), BreathTipSpanStyle)
    }

}
