/*
 * For a list heading, passes g the clock drawable with a 16 by 16 dp size and a 4 dp left margin,
 * then passes the time string to k.
 */
package com.health.yanhe.report

import android.app.Activity
import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl
import com.itxca.spannablex.utils.DrawableSize
import compat.ContextCompatHelper
import com.health.yanhe.doctornew.R

class ListHeadWithEndTimeSpan (private val activity: Activity, private val time: String) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        // Pixel values come from DensityUtils.dpToPx and are truncated to Int.
        dsl.g(
            drawable = ContextCompatHelper.getDrawable(activity, R.drawable.icon_time)!!,
            size = DrawableSize(DensityUtils.dpToPx(16f).toInt(), DensityUtils.dpToPx(16f).toInt()),
            marginLeft = DensityUtils.dpToPx(4f).toInt()
        )
        dsl.k(time)
    }
}
