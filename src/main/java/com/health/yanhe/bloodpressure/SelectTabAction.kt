/*
 * Sets the selected time to the timestamp at the tapped position in the chart model's list, doing
 * nothing when that list is empty.
 */
package com.health.yanhe.bloodpressure

import models.BpChartModel

class SelectTabAction(
    private val model: BpChartModel,
    private val frag: BpYearFrag2
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // selects the timestamp of the tapped chart position
        val chartTab = model.list()
        if (chartTab.isNotEmpty()) {
            frag.viewModel.setSelectTime(model.list()[position].timestamp)
        }
    }
}
