package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import kotlin.jvm.functions.Function1

/**
 * The Int target is stored as a Float; other step fields stay unchanged.
 */
internal class UpdateTargetStepState(val targetStep: Int) : Function1<HealthState, HealthState> {
    override fun invoke(state: HealthState): HealthState {
        // The step target is kept in the item's second value slot
        return state.copy(step = state.step.copy(value1 = targetStep.toFloat()))
    }
}
