/*
 * Reducer that returns a copy of the ask state in which only the user info is replaced.
 */
package com.health.yanhe.report

import report.AskUserInfo
import report.ReportAskState

class UpdateAskUserInfoState(private val askUserInfo : AskUserInfo) : Function1<ReportAskState, ReportAskState> {
    override fun invoke(state: ReportAskState): ReportAskState {
        return state.copy(askUserInfo = askUserInfo)
    }
}
