package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import health.BreathBean

/**
 * ext may be null and is stored without a fallback, so readers of extValues must handle null.
 */
class BreathReducer(private val last: BreathBean,private val ext:MutableList<BreathBean>?): (HealthState) -> HealthState {
    override fun invoke(state: HealthState): HealthState {
        return state.run {
            copy(
                breath = breath.copy(
                    lastValue = last.breath,
                    lastTs = last.dayTimestamp,
                    extValues = ext
                )
            )
        }
    }
}
