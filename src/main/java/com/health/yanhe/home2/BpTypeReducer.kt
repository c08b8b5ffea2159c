/*
 * Function object that returns a HealthState copy whose bp sub-state has the given bpType.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState

class BpTypeReducer(private val bpType: Int): (HealthState) -> HealthState{
    override fun invoke(state: HealthState): HealthState {
         return state.run {
            // The nested copy keeps the other bp values from the incoming state.
            copy(
                bp = bp.copy(
                    bpType = bpType
                )
            )
        }
    }
}
