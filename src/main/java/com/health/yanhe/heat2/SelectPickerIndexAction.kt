/*
 * Picker callback: moves the view model's x time to the picked bean's dayTimestamp, doing nothing
 * when the chart list is empty.
 */
package com.health.yanhe.heat2

import models.HeatChartModel

internal class SelectPickerIndexAction(
    private val model: HeatChartModel,
    private val fragment: KcalYearFrag,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (model.list().isNotEmpty())
            fragment.viewModel.updateXtime(model.list()[index].dayTimestamp)
    }
}
