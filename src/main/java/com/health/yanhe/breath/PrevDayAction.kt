/*
 * Callable that moves the fragment's selected day one day back via addDays.
 */
package com.health.yanhe.breath

internal class PrevDayAction(private val frag: BreathDayFrag) : Function0<Unit> {
    override fun invoke() {
        frag.addDays(-1)
    }
}
