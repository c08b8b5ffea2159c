package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import dimens.SizeUtils

/**
 * Matches ChinaCdcSpanStyle except for its click listener, EuropePmcOrCmaClickListener.FIRST_LINK.
 */
object EuropePmcSpanStyle : Function1<SpanDsl, Unit> {

    override fun invoke(span: SpanDsl) {
        span.b(span, "#ff666666"
            , SizeUtils.dp(3)
            , SizeUtils.dp(8))
        SpanDsl.m(span, span)
        SpanDsl.d(span, span, Color.parseColor("#ff666666"))
        SpanDsl.c(span, span, EuropePmcOrCmaClickListener.FIRST_LINK)
    }
}
