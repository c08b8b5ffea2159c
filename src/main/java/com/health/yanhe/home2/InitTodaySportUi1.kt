package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState

/**
 * Returns a copy of HealthState with only the sport result set to zero and all else kept.
 */
object InitTodaySportUi1 : (HealthState) -> HealthState {
    override fun invoke(it: HealthState): HealthState {
        return it.copy(
            sport = it.sport.copy(
                result = 0f
            )
        )
    }

}
