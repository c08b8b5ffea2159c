/*
 * Reducer for setState that replaces the whole question list in the ask state and keeps all other
 * fields.
 */
package com.health.yanhe.report

import com.health.yanhe.healthanalysis.viewmodel.QuestionItem
import report.ReportAskState

class UpdateAskState(private val list:List<QuestionItem>) : Function1<ReportAskState, ReportAskState> {
    override fun invoke(state: ReportAskState): ReportAskState {
        return state.copy(list = list)
    }
}
