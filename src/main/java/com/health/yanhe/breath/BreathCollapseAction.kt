/*
 * A no-argument callback that moves its month page back one month.
 */
package com.health.yanhe.breath

class BreathCollapseAction(private val frag: BreathMonthFrag) : () -> Unit {
    override fun invoke() {
        frag.addMonths(-1)
    }
}
