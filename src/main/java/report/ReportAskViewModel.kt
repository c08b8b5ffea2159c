package report

import com.airbnb.mvrx.MavericksViewModel

/**
 * Adds nothing beyond the base class and only holds ReportAskState.
 */
class ReportAskViewModel(initialState: ReportAskState) :
    MavericksViewModel<ReportAskState>(initialState) {
}
