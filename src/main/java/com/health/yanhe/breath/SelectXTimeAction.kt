/*
 * Passes a chosen x time straight to the week page's viewModel.
 */
package com.health.yanhe.breath

internal class SelectXTimeAction(private val frag: BreathWeekFrag) : (Long) -> Unit {
    override fun invoke(longValue: Long) {
        frag.viewModel.updateXtime(longValue)
    }
}
