/*
 * Callable that moves the given SleepDayFrag2 forward one day.
 */
package com.health.yanhe.sleep2

class NextDayAction(
        private val fragment: SleepDayFrag2
) : () -> Unit {

    override fun invoke() {
        fragment.addDays(1)
    }

}
