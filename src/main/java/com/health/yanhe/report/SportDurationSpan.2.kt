package com.health.yanhe.report

import android.app.Activity
import com.health.yanhe.doctornew.R
import com.itxca.spannablex.SpanDsl

class SportDurationSpan(
    private val sportHour: Int, private val sportMin: Int,
    private val activity: Activity
) : (SpanDsl) -> Unit {

    override fun invoke(dsl: SpanDsl) {
        // A zero part is skipped, so 0 h 45 min shows only "45M". When both are zero, the default
        // text is shown.
        if (sportHour != 0) {
            dsl.j("$sportHour", HourValueStyle)
            dsl.j("H", HourUnitStyle)
        }
        if (sportMin != 0) {
            dsl.j("$sportMin", MinValueStyle)
            dsl.j("M", MinUnitStyle)
        }
        if (sportHour == 0 && sportMin == 0) { // 如果都没有，则显示默认值
            dsl.k(activity.getString(R.string.health_default_value))
        }
    }
}
