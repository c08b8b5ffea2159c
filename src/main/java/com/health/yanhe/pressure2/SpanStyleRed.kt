/*
 * Sets a fixed opaque background color, in #AARRGGBB form, on the span it styles.
 */
package com.health.yanhe.pressure2

import com.itxca.spannablex.SpanDsl

object SpanStyleRed : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) {
            background("#ffFF0F00")
        }
    }
}
