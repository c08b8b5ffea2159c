/*
 * State reducer that returns a copy of SleepDetailState with dataType set to a fixed value.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepDetailState
import com.health.yanhe.bloodpressure.vbean.HealthDataType

private class SleepDataDetailViewModelUpdateDataType1 :
    Function1<SleepDetailState, SleepDetailState> {
    /**
     * Takes no constructor argument, so every instance sets HealthDataType.day.
     */
    private val type: HealthDataType = HealthDataType.day

    override fun invoke(it: SleepDetailState): SleepDetailState {
        return it.copy(dataType = type)
    }
}
