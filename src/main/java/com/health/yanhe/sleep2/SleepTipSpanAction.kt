/*
 * Styles a SpanDsl with a fixed color and attaches SleepTipClickAction as its click handler.
 */
package com.health.yanhe.sleep2

import com.itxca.spannablex.SpanDsl

object SleepTipSpanAction : (Any) -> Unit {

    override fun invoke(span: Any) {
        span as SpanDsl

        span.color("#386BF5")
        span.click(SleepTipClickAction)
    }

}
