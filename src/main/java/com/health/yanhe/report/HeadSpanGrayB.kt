/*
 * Gives the FA0828 line of HeadSpanBuilder a gray bullet sized from 3dp and 8dp.
 */
package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

object HeadSpanGrayB : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        with(dsl) { dsl.bullet("#ff666666", DensityUtils.dpToPxInt(3), DensityUtils.dpToPxInt(8)) }
    }
}
