/*
 * Replaces only list, keeping the selection, time and year list of the incoming state.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepWeekDetailState
import app.sleep.chart.SleepChartItem

private class UpdateDataListReducer(
    private val list: List<SleepChartItem>
) : Function1<SleepWeekDetailState, SleepWeekDetailState> {
    override fun invoke(state: SleepWeekDetailState): SleepWeekDetailState = state.copy(
       list = list
    )
}
