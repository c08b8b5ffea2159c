/*
 * Styles the Europe PMC entry as a gray, bulleted, underlined link. A click passes the clicked
 * view to EuropePmcClickListener.INSTANCE.
 */
package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

val EuropePmcLinkSpan: SpanDsl.() -> Unit = {
    bullet(
        "#ff666666",
        DensityUtils.dpToPx(3),
        DensityUtils.dpToPx(8),
    )
    underline()
    color(Color.parseColor("#ff666666"))
    clickable(onClick = { view, _ -> EuropePmcClickListener.INSTANCE.onClick(view) })
}
