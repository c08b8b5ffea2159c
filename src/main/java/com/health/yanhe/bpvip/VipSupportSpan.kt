package com.health.yanhe.bpvip

import android.graphics.Color
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import common.DensityUtils

/**
 * Adds three resource strings with the same grey style, then a blue trailing span. The spans
 * appear in the order they are added.
 */
class VipSupportSpan(private val activity: VipCenterRVActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) = with(dsl) {
        span(activity.getString(R.string.FA0540)) {
            a("#ff666666", DensityUtils.dp2px(3), DensityUtils.dp2px(8))
            c(Color.parseColor("#ff666666"))
        }
        Unit.f()
        span(activity.getString(R.string.FA0541)) {
            a("#ff666666", DensityUtils.dp2px(3), DensityUtils.dp2px(8))
            c(Color.parseColor("#ff666666"))
        }
        Unit.f()
        span(activity.getString(R.string.FA0542)) {
            a("#ff666666", DensityUtils.dp2px(3), DensityUtils.dp2px(8))
            c(Color.parseColor("#ff666666"))
        }
        span(" support@vendor.example") {
            c(Color.parseColor("#ff386BF5"))
        }
    }
}
