/*
 * Styles a span as a bullet in #ff333333, passing 3 dp and 8 dp converted to pixels.
 */
package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

object AskStartSpanStyle2 : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) {
            bullet("#ff333333", DensityUtils.dp2px(3), DensityUtils.dp2px(8))
        }
    }
}
