/*
 * State reducer that returns a copy of SleepDetailState with now set to the captured DateTime.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepDetailState
import org.joda.time.DateTime

private class SleepDataDetailViewModelUpdateDataTime1(private val time: DateTime) :
    Function1<SleepDetailState, SleepDetailState> {
    override fun invoke(it: SleepDetailState): SleepDetailState {
        return it.copy(now = time)
    }
}
