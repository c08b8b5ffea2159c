/*
 * Reducer that writes option1 into every question whose id matches and returns plain copies of the
 * others. An id that matches nothing changes no values.
 */
package com.health.yanhe.report

import report.ReportAskState

class UpdateSingQuestionSelectState(private val id: Int, private val option1: String) :
    Function1<ReportAskState, ReportAskState> {
    override fun invoke(state: ReportAskState): ReportAskState {
        return state.copy(list = state.list.map { item ->
            if (item.id == id) {
                item.copy(option1 = option1)
            } else item.copy()
        })
    }
}
