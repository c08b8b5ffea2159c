/*
 * Maps an index in the pressure list model to that item's time and makes it the selected time in
 * the week fragment's view model.
 */
package com.health.yanhe.pressure2

import epoxymodels.PressureListModel

class SelectModelItemAction(
    private val model: PressureListModel,
    private val frag: PressureWeekFrag
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // With an empty list, nothing is selected.
        if (model.list().isNotEmpty()) {
            val tm = model.list()[index].time
            frag.viewModel.setSelectTime(tm)
        }
    }
}
