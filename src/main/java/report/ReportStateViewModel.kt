package report

import com.airbnb.mvrx.MavericksViewModel

/**
 * Adds nothing beyond the base class and only holds ReportState.
 */
class ReportStateViewModel(initialState: ReportState) :
    MavericksViewModel<ReportState>(initialState) {
}
