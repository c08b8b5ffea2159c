/*
 * Reducer that sets inited to true, so applying it a second time changes nothing.
 */
package com.health.yanhe.report

import report.ReportStartState

class UpdateInitedState : Function1<ReportStartState, ReportStartState> {
    override fun invoke(state: ReportStartState): ReportStartState {
        return state.copy(inited = true)
    }
}
