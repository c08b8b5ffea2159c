package com.health.yanhe.bpvip

import app.epoxy.models.BpVipHomeSwitchTitleLayoutBindingModel

/**
 * Header action for the weight group.
 */
class WeightSelectAllAction(
    private val model: BpVipHomeSwitchTitleLayoutBindingModel,
    private val activity: VipDataExportSwitchActivity
) : () -> Unit {
    override fun invoke() {
        val list = model.list()
        // Selects every item unless all of them are already selected, then clears them all.
        val isAllSelected = list.isNotEmpty() && list.all { it.selected }
        // [true] becomes [false], [false] becomes [true]; an empty list stays empty.
        activity.viewModel.updateWeightSwitch(list.map { it.copy(selected = !isAllSelected) })
    }
}
