/*
 * Callable that makes the given breath reading the view model's current selection.
 */
package com.health.yanhe.breath

import health.BreathBean

internal class SelectBreathItemAction(private val frag: BreathDayFrag) : Function1<BreathBean, Unit> {
    override fun invoke(p1: BreathBean) {
        frag.viewModel.updateCurrentSelectData(p1)
    }
}
