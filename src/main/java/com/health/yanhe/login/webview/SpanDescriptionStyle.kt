/*
 * Colours the description span #ff333333 and adds no bullet, underline or click handling.
 */
package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl

object SpanDescriptionStyle : Function1<SpanDsl, Unit> {
    override fun invoke(span: SpanDsl) = with(span) {
        color(Color.parseColor("#ff333333"))
    }
}
