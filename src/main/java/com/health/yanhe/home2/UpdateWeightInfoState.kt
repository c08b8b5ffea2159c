/*
 * Supplies a state reducer that copies HealthState and its weight item, setting both weight values
 * and the unit in one step.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import kotlin.jvm.functions.Function1

internal class UpdateWeightInfoState(
    val value0: Float,
    val value1: Float,
    val unit: String
) : Function1<HealthState, HealthState> {
    override fun invoke(state: HealthState): HealthState {
        // Other weight fields, such as time, keep their previous values.
        return state.copy(
            weight = state.weight.copy(
                value0 = value0,
                value1 = value1,
                unit = unit
            )
        )
    }
}
