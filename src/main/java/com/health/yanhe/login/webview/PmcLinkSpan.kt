package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

/**
 * Shared link styling, with clicks going to PmcClickListener.
 */
val PmcLinkSpan: SpanDsl.() -> Unit = {
    b(
        "#ff666666",
        DensityUtils.toPx(3),
        DensityUtils.toPx(8),
    )
    m()
    d(Color.parseColor("#ff666666"))
    c(
        PmcClickListener
    )
}
