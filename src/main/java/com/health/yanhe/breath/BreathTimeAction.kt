/*
 * A callback that passes a Long time value to the month page's view model through updateXtime.
 */
package com.health.yanhe.breath

class BreathTimeAction(private val frag: BreathMonthFrag) : (Long) -> Unit {
    override fun invoke(it: Long) {
        frag.viewModel.updateXtime(it)
    }
}
