/*
 * State reducer that returns a copy of SleepDetailState with currentChartData replaced by the
 * captured entry, which may be null.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepDetailState
import chart.SleepChartEntry

private class SleepDataDetailViewModelUpdateCurrentSelectData1(private val data: SleepChartEntry?) :
    Function1<SleepDetailState, SleepDetailState> {
    override fun invoke(it: SleepDetailState): SleepDetailState {
        return it.copy(currentChartData = data)
    }
}
