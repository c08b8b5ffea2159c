/*
 * Holds the report start screen's state: the report list, its page count and a flag that marks
 * setup as done.
 */
package com.health.yanhe.report

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.module.response.ReportListResp
import report.ReportStartState

class ReportStartViewModel(initialState: ReportStartState) : MavericksViewModel<ReportStartState>(initialState) {
    fun updateReportList(list: List<ReportListResp.ReportItem>,pages:Int){
        // The list and page count change in one setState, so the state never holds one without the
        // other.
        setState { copy(reportList = list,pages = pages) }
    }

    fun updateInited() = setState(UpdateInitedState())
}
