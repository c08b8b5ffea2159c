package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

/**
 * Clicks go to EuropePmcOrCmaClickListener.SECOND_LINK, with the shared link styling.
 */
val CmaLinkSpan: SpanDsl.() -> Unit = {
    b(
        "#ff666666",
        DensityUtils.toPx(3),
        DensityUtils.toPx(8),
    )
    m()
    d(Color.parseColor("#ff666666"))
    c(
        EuropePmcOrCmaClickListener.SECOND_LINK
    )
}
