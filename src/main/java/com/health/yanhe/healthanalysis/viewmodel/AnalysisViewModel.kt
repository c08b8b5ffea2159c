/*
 * Wraps AnalysisState in a Mavericks view model that adds no actions.
 */
package com.health.yanhe.healthanalysis.viewmodel

import com.airbnb.mvrx.MavericksViewModel

class AnalysisViewModel(initialState: AnalysisState) : MavericksViewModel<AnalysisState>(initialState) {
}
