/*
 * Moves the week page back one week when invoked.
 */
package com.health.yanhe.breath

internal class ShiftWeekBackAction(private val frag: BreathWeekFrag) : () -> Unit {
    override fun invoke() {
        frag.shiftWeek(-1)
    }
}
