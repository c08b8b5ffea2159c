/*
 * Span styling that only sets the text color to dark gray.
 */
package com.health.yanhe.login.webview

import android.graphics.Color
import com.itxca.spannablex.SpanDsl

val CheckLoginSpanBody: SpanDsl.() -> Unit = {
    color(Color.parseColor("#ff333333"))
}
