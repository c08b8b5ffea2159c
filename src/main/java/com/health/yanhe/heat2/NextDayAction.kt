/*
 * Moves the day fragment one day forward when invoked.
 */
package com.health.yanhe.heat2

class NextDayAction(private val fragment: KcalDayFrag) : Function0<Unit> {
    override fun invoke() {
        fragment.addDays(1)
    }
}
