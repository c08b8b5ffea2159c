/*
 * Callable that moves the given week fragment forward one week through shiftWeek(1).
 */
package com.health.yanhe.pressure2

class NextWeekAction(
    private val frag: PressureWeekFrag
) : () -> Unit {
    override fun invoke() {
        frag.shiftWeek(1)
    }
}
