/*
 * Immutable Mavericks state: a question list, empty by default, and a default-constructed
 * AskUserInfo.
 */
package report

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.healthanalysis.viewmodel.QuestionItem

data class ReportAskState(
    val list: List<QuestionItem> = emptyList(), val askUserInfo: AskUserInfo = AskUserInfo()
) : MavericksState
