/*
 * Forwards a tapped breathing record to the week page's viewModel as the current selection.
 */
package com.health.yanhe.breath

import health.BreathBean

internal class SelectBreathBeanAction(private val frag: BreathWeekFrag) : (BreathBean) -> Unit {
    override fun invoke(bean: BreathBean) {
        frag.viewModel.updateCurrentSelectData(bean)
    }
}
