package com.health.yanhe.healthanalysis.viewmodel

import com.airbnb.mvrx.MavericksViewModel

/** State of the report list screen: the loaded reports, their total count, and whether a first load ended. */
class HealthReportListViewModel(initialState: ReportListState) :
    MavericksViewModel<ReportListState>(initialState) {
    fun updateReportList(list: List<TotalReport>, count: Int) {
        setState { copy(count = count, list = list) }
    }

    fun updateInited(inited: Boolean) {
        setState { copy(inited = inited) }
    }
}
