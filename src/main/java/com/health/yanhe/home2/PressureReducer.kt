package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import com.health.yanhe.pressure2.PressureHelper
import health.VPressureBean as PressureBean

/**
 * result and its level (subResult) come from the same last.breath, so the level always matches the
 * stored value; ext replaces data as given.
 */
class PressureReducer(private val last: PressureBean,private val ext:List<PressureBean>): (HealthState) -> HealthState{
    override fun invoke(state: HealthState): HealthState {
        return state.run {
            copy(
                pressure = pressure.copy(
                    result = last.breath.toFloat(),
                    subResult = PressureHelper.getLevel(last.breath).toFloat(),
                    timestamp = last.dayTimestamp,
                    data = ext
                )
            )
        }
    }
}
