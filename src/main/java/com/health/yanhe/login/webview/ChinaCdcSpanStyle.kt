package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import dimens.SizeUtils

/**
 * Same sizes and color as the other three source styles; only the click listener differs, so edit
 * them together.
 */
object ChinaCdcSpanStyle : Function1<SpanDsl, Unit> {

    override fun invoke(span: SpanDsl) {
        span.b(span, "#ff666666"
            , SizeUtils.dp(3)
            , SizeUtils.dp(8))
        SpanDsl.m(span, span)
        SpanDsl.d(span, span, Color.parseColor("#ff666666"))
        SpanDsl.c(span, span, ChinaCdcClickListener)
    }
}
