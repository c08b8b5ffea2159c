/*
 * Formats a sport duration, styling each number and unit separately and leaving out a part that is
 * zero.
 */
package com.health.yanhe.report

import android.app.Activity
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class SportDurationSpan(val sportHour: Int, val sportMin: Int, private val activity: Activity? = null) : (SpanDsl) -> Unit {

    override fun invoke(dsl: SpanDsl) {
        if (sportHour != 0) {
            with(dsl) { sportHour.toString().span(null, SportHourValueSpan) }
            with(dsl) { "H".span(null, SportHourUnitSpan) }
        }

        // Example: hour 0 and min 45 give only "45M"; hour 1 and min 30 give "1H30M".
        if (sportMin != 0) {
            with(dsl) { sportMin.toString().span(null, SportMinValueSpan) }
            with(dsl) { "M".span(null, SportMinUnitSpan) }
        }

        if (sportHour == 0 && sportMin == 0) { // 如果都没有，则显示默认值
            // Without an activity the fallback text is "--".
            with(dsl) { (activity?.getString(R.string.health_default_value) ?: "--").span() }
        }
    }
}
