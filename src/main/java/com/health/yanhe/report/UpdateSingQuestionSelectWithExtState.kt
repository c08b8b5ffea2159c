/*
 * Reducer that sets both option1 and ext in one copy for questions with the given id. Other
 * questions are copied unchanged, and an id that matches nothing alters no values.
 */
package com.health.yanhe.report

import report.ReportAskState

class UpdateSingQuestionSelectWithExtState(
    private val id: Int,
    private val option1: String, private val ext: String
) :
    Function1<ReportAskState, ReportAskState> {
    override fun invoke(state: ReportAskState): ReportAskState {
        return state.copy(list = state.list.map { item ->
            if (item.id == id) {
                item.copy(option1 = option1, ext = ext)
            } else item.copy()
        })
    }
}
