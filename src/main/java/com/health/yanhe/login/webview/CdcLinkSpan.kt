package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

/**
 * Same style as the other link spans; only the click listener differs.
 */
val CdcLinkSpan: SpanDsl.() -> Unit = {
    b(
        "#ff666666",
        DensityUtils.toPx(3),
        DensityUtils.toPx(8),
    )
    m()
    d(Color.parseColor("#ff666666"))
    c(
        ExternalLinkClickListener.SECOND_LINK
    )
}
