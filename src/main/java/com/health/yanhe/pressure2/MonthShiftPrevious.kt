/*
 * Click callback that moves the given month fragment back one month by calling shiftMonth(-1).
 */
package com.health.yanhe.pressure2

import com.health.yanhe.base2.BaseHealthDataMonthFragment

class MonthShiftPrevious(
    private val frag: PressureMonthFrag
) : Function0<Unit> {
    override fun invoke() {
        val ins: BaseHealthDataMonthFragment = frag
        ins.shiftMonth(-1)
    }
}
