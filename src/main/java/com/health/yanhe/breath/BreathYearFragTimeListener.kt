/*
 * Passes each chosen time value straight to the view model's x-time update.
 */
package com.health.yanhe.breath

class BreathYearFragTimeListener(private val frag: BreathYearFrag): Function1<Long, Unit> {
    override fun invoke(it: Long) {
        frag.viewModel.updateXtime(it)
    }
}
