/*
 * Sets both list and yearList in one state copy, so one reduction never updates one list without
 * the other.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepWeekDetailState
import app.sleep.chart.SleepChartItem

private class UpdateDataAndYearListReducer(
    private val list: List<SleepChartItem>,
    private val yearList: List<SleepChartItem>,
) : Function1<SleepWeekDetailState, SleepWeekDetailState> {
    override fun invoke(state: SleepWeekDetailState): SleepWeekDetailState = state.copy(
        list = list, yearList = yearList
    )
}
