/*
 * Moves the fragment's shown year one year forward each time it is invoked.
 */
package com.health.yanhe.breath

class BreathYearFragNextYearAction(private val frag: BreathYearFrag) : Function0<Unit> {
    override fun invoke() {
        frag.shiftYear(1)
    }
}
