package com.health.yanhe.report

import android.app.Activity
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class SportDurationSpan(val sportHour: Int, val sportMin: Int, private val activity: Activity? = null) : (SpanDsl) -> Unit {

    override fun invoke(p1: SpanDsl) {
        // Zero parts are skipped: 2h 0m gives "2H", 0h 30m gives "30M", 0h 0m gives "--".
        if (sportHour != 0) {
            with(p1) { sportHour.toString().span(null, SportHourValueSpan) }
            with(p1) { "H".span(null, SportHourUnitSpan) }
        }

        if (sportMin != 0) {
            with(p1) { sportMin.toString().span(null, SportMinValueSpan) }
            with(p1) { "M".span(null, SportMinUnitSpan) }
        }

        if (sportHour == 0 && sportMin == 0) { // 如果都没有，则显示默认值
            with(p1) { (activity?.getString(R.string.health_default_value) ?: "--").span() }
        }
    }
}
