/*
 * A Function0 that moves the given SleepMonthFrag2 back one month by calling addMonths(-1).
 */
package com.health.yanhe.sleep2

class SleepMonthFrag2PageBackAction(frag: SleepMonthFrag2) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    private val frag : SleepMonthFrag2 = frag
    override fun invoke()= frag.run {
        addMonths(-1)
    }
}
