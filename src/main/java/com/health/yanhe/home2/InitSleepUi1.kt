/*
 * Returns a copy of HealthState with only the sleep result set to zero and all else kept.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState

object InitSleepUi1 : (HealthState) -> HealthState {

    override fun invoke(it: HealthState): HealthState {
        return it.copy(
            sleep = it.sleep.copy(
                result = 0.0f
            )
        )
    }
}
