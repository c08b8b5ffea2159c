package com.health.yanhe.report

import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl

object HeadSpanGrayB : (SpanDsl) -> Unit {
    override fun invoke(p1: SpanDsl) {
        // Identical to HeadSpanGrayA and C; changing one alone makes the header items differ.
        with(p1) { p1.bullet("#ff666666", DensityUtils.dpToPxInt(3), DensityUtils.dpToPxInt(8)) }
    }
}
