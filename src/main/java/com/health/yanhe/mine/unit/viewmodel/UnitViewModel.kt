package com.health.yanhe.mine.unit.viewmodel

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/** The unit screen's state: the unit system shown, 0 metric (cm / kg), 1 imperial (ft / lb). */
data class UnitState(val unit: Int = 0) : MavericksState

class UnitViewModel(initialState: UnitState) : MavericksViewModel<UnitState>(initialState) {
    fun setUnit(unit: Int) = setState { copy(unit = unit) }
}
