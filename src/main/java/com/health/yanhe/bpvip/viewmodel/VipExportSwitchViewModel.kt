/*
 * Keeps the health, sport and weight switch lists as separate state fields. Each setter replaces
 * one whole list through a state copy, and a null is stored as given.
 */
package com.health.yanhe.bpvip.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import exportswitch.SwitchItem
import exportswitch.VipExportSwitchState

class VipExportSwitchViewModel(initialState: VipExportSwitchState) :
    MavericksViewModel<VipExportSwitchState>(initialState) {
    fun updateHealthSwitch(healthList: List<SwitchItem>?) {
        setState { copy(healthList = healthList) }
    }

    fun updateSportSwitch(sportList: List<SwitchItem>?) {
        setState { copy(sportList = sportList) }
    }

    fun updateWeightSwitch(weightList: List<SwitchItem>?) {
        setState { copy(weightList = weightList) }
    }
}
