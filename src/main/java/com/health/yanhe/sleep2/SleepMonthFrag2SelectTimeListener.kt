/*
 * A Function1 that passes the Long it receives to the fragment's view model through updateXtime.
 */
package com.health.yanhe.sleep2

class SleepMonthFrag2SelectTimeListener(private val frag : com.health.yanhe.sleep2.SleepMonthFrag2): kotlin.jvm.functions.Function1<kotlin.Long, kotlin.Unit> {

    override fun invoke(p1: Long) = frag.run {
        viewModel.updateXtime(p1)
    }
}
