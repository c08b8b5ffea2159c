/*
 * Reducer that sets select on every question whose id matches and copies the rest. With ids 1 and
 * 2, passing id 2 and select 3 changes only the second question.
 */
package com.health.yanhe.report

import report.ReportAskState

class UpdateQuestionSelectState(private val id: Int, private val select: Int) :
    Function1<ReportAskState, ReportAskState> {
    override fun invoke(state: ReportAskState): ReportAskState {
        return state.copy(list = state.list.map { item ->
            if (item.id == id) {
                item.copy(select = select)
            } else item.copy()
        })
    }
}
