package com.health.yanhe.pressure2

import com.itxca.spannablex.SpanDsl

object Spannable29 : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        with(p1) {
            "≤29".span(SpanStyleBlue)
        }
    }
}
