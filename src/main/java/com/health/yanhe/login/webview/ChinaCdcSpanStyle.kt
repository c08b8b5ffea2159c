/*
 * Styles one source line of the reference text as an underlined bullet item in colour #ff666666.
 * Tapping it passes the view to ChinaCdcClickListener.INSTANCE.
 */
package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

object ChinaCdcSpanStyle : Function1<SpanDsl, Unit> {

    override fun invoke(span: SpanDsl) = with(span) {
        bullet("#ff666666", DensityUtils.dpToPx(3), DensityUtils.dpToPx(8))
        underline()
        color(Color.parseColor("#ff666666"))
        clickable(onClick = { view, _ -> ChinaCdcClickListener.INSTANCE.onClick(view) })
    }
}
