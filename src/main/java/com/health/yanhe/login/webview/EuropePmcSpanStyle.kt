/*
 * Styles a reference source line as an underlined bullet item in #ff666666. Its click forwards the
 * tapped view to EuropePmcOrCmaClickListener.FIRST_LINK.
 */
package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

object EuropePmcSpanStyle : Function1<SpanDsl, Unit> {

    override fun invoke(span: SpanDsl) = with(span) {
        bullet("#ff666666", DensityUtils.dpToPx(3), DensityUtils.dpToPx(8))
        underline()
        color(Color.parseColor("#ff666666"))
        clickable(onClick = { view, _ -> EuropePmcOrCmaClickListener.FIRST_LINK.onClick(view) })
    }
}
