package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import com.health.yanhe.pressure2.PressureHelper
import health.PressureBean

/**
 * lastValue and lastLevel come from the same last.breath, so the level always matches the stored
 * value; ext replaces extValues as given.
 */
class PressureReducer(private val last: PressureBean,private val ext:List<PressureBean>): (HealthState) -> HealthState{
    override fun invoke(state: HealthState): HealthState {
        return state.run {
            copy(
                pressure = pressure.copy(
                    lastValue = last.breath,
                    lastLevel = PressureHelper.getLevel(last.breath),
                    lastTs = last.dayTimestamp,
                    extValues = ext
                )
            )
        }
    }
}
