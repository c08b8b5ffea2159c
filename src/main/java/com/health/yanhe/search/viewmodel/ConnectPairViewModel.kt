package com.health.yanhe.search.viewmodel

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/** The pairing screen's steps, in the order its list branches on (0-2 the state card, 3 the failure guide). */
enum class PairUiState { connecting, waitConfirm, success, fail }

/** The pairing screen's state: its step and how many Y007 pairings failed in a row. */
data class ConnectPairState(val uiState: PairUiState = PairUiState.connecting, val failCount: Int = 0) : MavericksState

class ConnectPairViewModel(initialState: ConnectPairState) : MavericksViewModel<ConnectPairState>(initialState) {
    fun setUiState(uiState: PairUiState) = setState { copy(uiState = uiState) }

    fun setFailCount(failCount: Int) = setState { copy(failCount = failCount) }
}
