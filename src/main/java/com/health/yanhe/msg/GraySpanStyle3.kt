/*
 * Calls b with the DSL, color #ff333333, and DensityUtils.dp of 3 and 8.
 */
package com.health.yanhe.msg

import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

object GraySpanStyle3 : (SpanDsl) -> Unit {

    override fun invoke(dsl: SpanDsl) {
        dsl.b(dsl, "#ff333333", DensityUtils.dp(3), DensityUtils.dp(8))
    }
}
