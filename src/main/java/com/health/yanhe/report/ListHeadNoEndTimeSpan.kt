/*
 * Uses the same steps as DuringTimeSpan for a list heading: a clock icon squared to 16 dp, then
 * the time text, both appended to a SpanDsl.
 */
package com.health.yanhe.report

import android.app.Activity
import android.text.style.ImageSpan
import app.helper.DensityUtils
import com.itxca.spannablex.SpanDsl
import androidx.core.content.ContextCompat
import com.health.yanhe.doctornew.R

class ListHeadNoEndTimeSpan (private val activity: Activity, private val time: String) : (SpanDsl) -> Unit {
    override fun invoke(dsl: SpanDsl) {
        // getDrawable is forced non-null, so a missing resource throws here.
        val icon = ContextCompat.getDrawable(activity, R.drawable.icon_time)!!
        val size = DensityUtils.dpToPx(16f).toInt()
        icon.setBounds(0, 0, size, size)
        with(dsl) { " ".custom(ImageSpan(icon)) }
        with(dsl) { time.span() }
    }
}
