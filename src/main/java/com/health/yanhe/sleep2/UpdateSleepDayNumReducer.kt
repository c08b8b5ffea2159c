/*
 * Copies the state with a new sleepDayNum, storing any Int value without checking its range.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepWeekDetailState

private class UpdateSleepDayNumReducer(
    private val sleepDayNum: Int
) : Function1<SleepWeekDetailState, SleepWeekDetailState> {
    override fun invoke(state: SleepWeekDetailState): SleepWeekDetailState = state.copy(
        sleepDayNum = sleepDayNum
    )
}
