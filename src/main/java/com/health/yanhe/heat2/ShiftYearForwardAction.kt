/*
 * Callback that calls the fragment's shiftYear with 1.
 */
package com.health.yanhe.heat2

internal class ShiftYearForwardAction(private val fragment: KcalYearFrag) : () -> Unit {
    override fun invoke() {
        fragment.shiftYear(1)
    }
}
