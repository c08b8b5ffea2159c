/*
 * Appends a 16 dp clock icon, then the duringTime text, to a SpanDsl, so an instance can be passed
 * wherever a span-building block is expected.
 */
package com.health.yanhe.report

import android.app.Activity
import android.text.style.ImageSpan
import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl
import androidx.core.content.ContextCompat
import com.health.yanhe.doctornew.R

class DuringTimeSpan (private val activity: Activity, private val duringTime: String) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        val icon = ContextCompat.getDrawable(activity, R.drawable.icon_time)!!
        val size = DensityUtils.dpToPx(16f).toInt()
        icon.setBounds(0, 0, size, size)
        // The ImageSpan covers one space character, and the icon stands in for it; the drawable
        // needs its bounds set first, which is why setBounds comes before this.
        with(dsl) { " ".custom(ImageSpan(icon)) }
        with(dsl) { duringTime.span() }
    }
}
