/*
 * Moves the year fragment back one year by calling shiftYear with -1.
 */
package com.health.yanhe.bloodpressure

internal class ShiftYearBackAction(private val frag: BpYearFrag2) : () -> Unit {
    override fun invoke() {
        frag.shiftYear(-1)
    }
}
