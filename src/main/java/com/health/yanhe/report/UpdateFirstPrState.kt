/*
 * Reducer that replaces prFirstList in the report state with the given list and keeps all other
 * fields.
 */
package com.health.yanhe.report

import report.PrData
import report.ReportState

class UpdateFirstPrState(private val list:List<PrData>) : Function1<ReportState, ReportState> {
    override fun invoke(state: ReportState): ReportState {
        return state.copy(prFirstList = list)
    }
}
