package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import health.BreathBean

/**
 * ext may be null and is stored without a fallback, so readers of data must handle null.
 */
class BreathReducer(private val last: BreathBean,private val ext:MutableList<BreathBean>?): (HealthState) -> HealthState {
    override fun invoke(state: HealthState): HealthState {
        return state.run {
            copy(
                breath = breath.copy(
                    result = last.breath.toFloat(),
                    timestamp = last.dayTimestamp,
                    data = ext
                )
            )
        }
    }
}
