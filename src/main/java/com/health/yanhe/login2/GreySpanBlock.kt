/*
 * Span style that sets opaque grey text; TipSpannableBlock uses it for the lead-in string.
 */
package com.health.yanhe.login2

import com.itxca.spannablex.SpanDsl

// 灰色文字样式
internal object GreySpanBlock : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { color("#ff666666") }
    }
}
