/*
 * Makes the given hourly bean the view model's current selection.
 */
package com.health.yanhe.heat2

import health.HeatBean

class SelectItemAction(private val fragment: KcalDayFrag) : Function1<HeatBean, Unit> {
    override fun invoke(item: HeatBean) {
        fragment.viewModel.updateCurrentSelectData(item)
    }
}
