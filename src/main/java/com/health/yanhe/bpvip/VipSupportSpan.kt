/*
 * Builds the support text for the services card from three string resources, each styled grey with
 * a quote marker sized by 3dp and 8dp, followed by a contact string in blue.
 */
package com.health.yanhe.bpvip

import android.graphics.Color
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl
import app.helper.DensityUtils

class VipSupportSpan(private val activity: VipCenterRVActivity) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) = with(dsl) {
        activity.getString(R.string.FA0540).span {
            quote("#ff666666", DensityUtils.dp2px(3), DensityUtils.dp2px(8))
            color(Color.parseColor("#ff666666"))
        }
        // A line break follows each of the first two lines only, so the contact text continues
        // directly after the third.
        Unit.newline()
        activity.getString(R.string.FA0541).span {
            quote("#ff666666", DensityUtils.dp2px(3), DensityUtils.dp2px(8))
            color(Color.parseColor("#ff666666"))
        }
        Unit.newline()
        activity.getString(R.string.FA0542).span {
            quote("#ff666666", DensityUtils.dp2px(3), DensityUtils.dp2px(8))
            color(Color.parseColor("#ff666666"))
        }
        " support@vendor.example".span {
            color(Color.parseColor("#ff386BF5"))
        }
    }
}
