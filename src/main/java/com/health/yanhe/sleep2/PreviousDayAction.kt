/*
 * Callable that moves the given SleepDayFrag2 back one day.
 */
package com.health.yanhe.sleep2

class PreviousDayAction(
        private val fragment: SleepDayFrag2
) : () -> Unit {

    override fun invoke() {
        fragment.addDays(-1)
    }

}
