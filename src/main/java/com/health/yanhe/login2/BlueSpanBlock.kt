/*
 * Span style that sets opaque blue text; TipSpannableBlock uses it for the contact suffix.
 */
package com.health.yanhe.login2

import com.itxca.spannablex.SpanDsl

// 蓝色文字样式
internal object BlueSpanBlock : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { color("#ff386BF5") }
    }
}
