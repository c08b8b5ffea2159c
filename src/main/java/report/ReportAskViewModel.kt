/*
 * Each public method wraps its arguments in a reducer object and hands it to setState. Mavericks
 * applies reducers in order but asynchronously, so state read right after a call may not reflect
 * it yet.
 */
package report

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem
import com.health.yanhe.report.UpdateAskState
import com.health.yanhe.report.UpdateAskUserInfoState
import com.health.yanhe.report.UpdateQuestionSelectState
import com.health.yanhe.report.UpdateSingQuestionSelectState

/**
 * Holds the questionnaire's ReportAskState; each update goes through the ask reducers.
 */
class ReportAskViewModel(initialState: ReportAskState) :
    MavericksViewModel<ReportAskState>(initialState) {
    fun updateAsk(list: List<QuestionItem>) = setState(UpdateAskState(list))

    fun updateAskUserInfo(askUserInfo: AskUserInfo) = setState(UpdateAskUserInfoState(askUserInfo))

    /**
     * Only the item's id reaches the reducer, not the whole item.
     */
    fun updateQuestion(item: QuestionItem, select: Int) = setState(UpdateQuestionSelectState(item.id, select))

    fun updateSingQuestion(id: Int, option1: String) = setState(UpdateSingQuestionSelectState(id, option1))
}
