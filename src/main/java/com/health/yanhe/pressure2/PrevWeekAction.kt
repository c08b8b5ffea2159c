/*
 * Callable that moves the week fragment back one week through shiftWeek(-1).
 */
package com.health.yanhe.pressure2

class PrevWeekAction(
    private val frag: PressureWeekFrag
) : () -> Unit {
    override fun invoke() {
        frag.shiftWeek(-1)
    }
}
