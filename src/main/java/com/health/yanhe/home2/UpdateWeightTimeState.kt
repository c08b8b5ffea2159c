/*
 * Supplies a state reducer that changes only the weight item's time in a HealthState copy, leaving
 * its values and unit untouched.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import kotlin.jvm.functions.Function1

internal class UpdateWeightTimeState(val time: Long) : Function1<HealthState, HealthState> {
    override fun invoke(state: HealthState): HealthState {
        return state.copy(
            weight = state.weight.copy(
                time = time
            )
        )
    }
}
