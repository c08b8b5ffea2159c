package com.health.yanhe.bloodpressure.activity

import app.zennevik.BpListState
import com.airbnb.mvrx.MavericksViewModel

class BpListViewModel(initialState: BpListState) :
    MavericksViewModel<BpListState>(initialState) {

    /**
     * Replaces the whole list; nothing is merged with the previous one.
     */
    fun updateBpList(list: List<BloodPressureEntity>) {
        setState {
            copy(list = list)
        }
    }
}
