/*
 * Reducer that returns a copy of BpListState whose lastRefreshTime is set to the given time.
 */
package com.health.yanhe.bloodpressure.activity

import app.zennevik.BpListState

data class BpListUpdateTime(val time: Long) : (BpListState) -> BpListState {

    override fun invoke(state: BpListState): BpListState {
        return state.copy(lastRefreshTime = time)
    }

}
