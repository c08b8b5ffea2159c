/*
 * Gives a span the fixed colour and the HeatTipClickListener click handler.
 */
package com.health.yanhe.heat2

import com.itxca.spannablex.SpanDsl

object KcalTipSpanStyle :
    (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        dsl.color("#386BF5")
        dsl.clickable(HeatTipClickListener)
    }
}
