package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState

/**
 * Returns a copy of HealthState with only the step result set to zero and every other field kept.
 */
object InitStep1 : (HealthState) -> HealthState {
    override fun invoke(it: HealthState): HealthState {
        return it.copy(
            step = it.step.copy(
                result = 0f
            )
        )
    }

}
