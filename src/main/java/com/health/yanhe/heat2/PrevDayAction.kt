/*
 * Moves the day fragment one day back when invoked.
 */
package com.health.yanhe.heat2

class PrevDayAction(private val fragment: KcalDayFrag) : Function0<Unit> {
    override fun invoke() {
        fragment.addDays(-1)
    }
}
