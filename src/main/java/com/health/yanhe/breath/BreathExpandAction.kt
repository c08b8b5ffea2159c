/*
 * A no-argument callback that moves its month page forward one month.
 */
package com.health.yanhe.breath

internal class BreathExpandAction(private val frag: BreathMonthFrag) : () -> Unit {

    override fun invoke() {
        frag.addMonths(1)
    }
}
