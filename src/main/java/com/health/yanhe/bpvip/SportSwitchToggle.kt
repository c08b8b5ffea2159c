/*
 * Same per-row update for the sport list: items whose kind matches the tapped row get selected =
 * isChecked, others pass through unchanged, and the result goes to updateSportSwitch.
 */
package com.health.yanhe.bpvip

import app.epoxy.models.VipSwitchModel
import exportswitch.VipExportSwitchState

class SportSwitchToggle(
    private val activity: VipDataExportSwitchActivity,
    private val model: VipSwitchModel,
    private val isChecked: Boolean
) : (VipExportSwitchState) -> Unit {
    override fun invoke(state: VipExportSwitchState) {
        val newList = state.sport.map {
            if (it.kind == model.item().kind) {
                it.copy(selected = isChecked)
            } else {
                it
            }
        }
        activity.viewModel.updateSportSwitch(newList)
    }
}
