/*
 * Mavericks view model for vip detail that stores the selected tab index and the vip flag.
 */
package com.health.yanhe.bpvip.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import state.VipDetailState

class VipDetailViewModel(initialState: VipDetailState) :
    MavericksViewModel<VipDetailState>(initialState) {
    fun updateSelect(s: Int) {
        setState { copy(select = s) }
    }

    /**
     * Reads the current state synchronously through withState.
     */
    fun hasVip() = withState(this) { it.hasVip }

    fun updateVip(s: Boolean) {
        setState { copy(hasVip = s) }
    }
}
