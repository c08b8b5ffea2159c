package com.health.yanhe.report

import android.app.Activity
import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl
import com.itxca.spannablex.utils.DrawableSize
import compat.ContextCompatHelper
import com.health.yanhe.doctornew.R

/**
 * Time label: a 16 x 16 dp icon with a 4 dp left margin, then duringTime.
 */
class DuringTimeSpan (private val activity: Activity, private val duringTime: String) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        // !! throws if the icon_time drawable cannot be loaded.
        dsl.g(
            drawable = ContextCompatHelper.getDrawable(activity, R.drawable.icon_time)!!,
            size = DrawableSize(DensityUtils.dpToPx(16f).toInt(), DensityUtils.dpToPx(16f).toInt()),
            marginLeft = DensityUtils.dpToPx(4f).toInt()
        )
        dsl.k(duringTime)
    }
}
