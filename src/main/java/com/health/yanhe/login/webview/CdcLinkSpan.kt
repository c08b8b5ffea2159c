/*
 * Styles a span as a gray, bulleted, underlined link. A click passes the clicked view to
 * ExternalLinkClickListener.SECOND_LINK.
 */
package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

val CdcLinkSpan: SpanDsl.() -> Unit = {
    bullet(
        "#ff666666",
        DensityUtils.dpToPx(3),
        DensityUtils.dpToPx(8),
    )
    underline()
    color(Color.parseColor("#ff666666"))
    clickable(onClick = { view, _ -> ExternalLinkClickListener.SECOND_LINK.onClick(view) })
}
