/*
 * Returns a copy of HealthState with only the hr result set to zero and every other field kept.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState

object InitLxHeartRate1 : (HealthState) -> HealthState {
    override fun invoke(it: HealthState): HealthState {
        return it.copy(
            hr = it.hr.copy(
                result = 0f
            )
        )
    }
}
