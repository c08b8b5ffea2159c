package com.health.yanhe.report

import com.itxca.spannablex.SpanDsl

class SportDurationSpan(val sportHour: Int, val sportMin: Int) : (SpanDsl) -> Unit {

    override fun invoke(p1: SpanDsl) {
        // Zero parts are skipped: 2h 0m gives "2H", 0h 30m gives "30M", 0h 0m gives "--".
        if (sportHour != 0) {
            p1.j(sportHour.toString(), SportHourValueSpan)
            p1.j("H", SportHourUnitSpan)
        }

        if (sportMin != 0) {
            p1.j(sportMin.toString(), SportMinValueSpan)
            p1.j("M", SportMinUnitSpan)
        }

        if (sportHour == 0 && sportMin == 0) {
            p1.k("--")
        }
    }
}
