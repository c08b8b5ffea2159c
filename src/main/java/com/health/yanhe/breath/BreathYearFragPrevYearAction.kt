/*
 * Moves the fragment's shown year one year back each time it is invoked.
 */
package com.health.yanhe.breath

class BreathYearFragPrevYearAction(private val frag: BreathYearFrag) : Function0<Unit> {
    override fun invoke() {
        frag.shiftYear(-1)
    }
}
