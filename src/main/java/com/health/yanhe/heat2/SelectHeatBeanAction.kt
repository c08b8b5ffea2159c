/*
 * Chart selection callback: logs the chosen bean and makes it the view model's current selection.
 */
package com.health.yanhe.heat2

import health.HeatBean
import log.Logger3

internal class SelectHeatBeanAction(private val fragment: KcalYearFrag) : (HeatBean) -> Unit {
    override fun invoke(it: HeatBean) {
        Logger3.tag("alextestselect").log("select $it")
        fragment.viewModel.updateCurrentSelectData(it)
    }
}
