/*
 * Moves the week page forward one week when invoked.
 */
package com.health.yanhe.breath

internal class ShiftWeekForwardAction(private val frag: BreathWeekFrag) : () -> Unit {
    override fun invoke() {
        frag.shiftWeek(1)
    }
}
