/*
 * Builds a single span with the literal text "≤29", styled by SpanStyleBlue.
 */
package com.health.yanhe.pressure2

import com.itxca.spannablex.SpanDsl

object Spannable29 : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) {
            "≤29".span(SpanStyleBlue)
        }
    }
}
