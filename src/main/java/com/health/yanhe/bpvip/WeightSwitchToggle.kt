/*
 * Per-row update for the weight list: items with the matching kind take isChecked, the rest stay
 * as they were, and the new list is passed to updateWeightSwitch.
 */
package com.health.yanhe.bpvip

import app.epoxy.models.VipSwitchModel
import exportswitch.VipExportSwitchState

class WeightSwitchToggle(
    private val activity: VipDataExportSwitchActivity,
    private val model: VipSwitchModel,
    private val isChecked: Boolean
) : (VipExportSwitchState) -> Unit {
    override fun invoke(state: VipExportSwitchState) {
        val newList = state.weight.map {
            if (it.kind == model.item().kind) {
                it.copy(selected = isChecked)
            } else {
                it
            }
        }
        activity.viewModel.updateWeightSwitch(newList)
    }
}
