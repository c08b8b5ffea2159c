/*
 * A Function0 that moves the held SleepMonthFrag2 forward one month when invoked, by calling
 * addMonths(1).
 */
package com.health.yanhe.sleep2

class SleepMonthFrag2PageForwardAction(frag: SleepMonthFrag2): kotlin.jvm.functions.Function0<kotlin.Unit> {
    private val frag : SleepMonthFrag2 = frag
    override fun invoke() = frag.run {
        addMonths(1)
    }


}
