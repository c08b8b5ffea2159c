/*
 * Sets the selected item, the reference time and the list in one copy, so no state shows a new
 * selection beside an old list.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepWeekDetailState
import app.sleep.chart.SleepChartItem
import org.joda.time.DateTime

private class UpdateListAndCurrentSelectDataReducer(
    private val data: SleepChartItem,
    private val now: DateTime,
    private val list: List<SleepChartItem>,
) : Function1<SleepWeekDetailState, SleepWeekDetailState> {
    override fun invoke(state: SleepWeekDetailState): SleepWeekDetailState = state.copy(
        currentChartData = data, now = now, list = list
    )
}
