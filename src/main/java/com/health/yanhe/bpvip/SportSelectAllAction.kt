package com.health.yanhe.bpvip

import app.epoxy.models.BpVipHomeSwitchTitleLayoutBindingModel

/**
 * Header action for the sport group.
 */
class SportSelectAllAction(
    private val model: BpVipHomeSwitchTitleLayoutBindingModel,
    private val activity: VipDataExportSwitchActivity
) : () -> Unit {
    override fun invoke() {
        val list = model.list()
        // Selects every item unless all of them are already selected, then clears them all.
        val isAllSelected = list.isNotEmpty() && list.all { it.selected }
        // [true, false] becomes [true, true]; [true, true] becomes [false, false]; an empty list
        // stays empty.
        activity.viewModel.updateSportSwitch(list.map { it.copy(selected = !isAllSelected) })
    }
}
