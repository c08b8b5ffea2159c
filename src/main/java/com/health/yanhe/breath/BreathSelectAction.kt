/*
 * A callback that passes a chosen breathing record to the month page's view model as the current
 * selection.
 */
package com.health.yanhe.breath

import health.BreathBean

class BreathSelectAction(private val frag: BreathMonthFrag) : (BreathBean) -> Unit {
    override fun invoke(it: BreathBean) {
        frag.viewModel.updateCurrentSelectData(it)
    }
}
