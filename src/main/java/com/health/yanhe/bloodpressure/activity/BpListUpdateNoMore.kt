/*
 * Reducer that returns a copy of BpListState with only noMoreData replaced by the given flag.
 */
package com.health.yanhe.bloodpressure.activity

import app.zennevik.BpListState

data class BpListUpdateNoMore(val noMoreData: Boolean) : (BpListState) -> BpListState {

    override fun invoke(state: BpListState): BpListState {
        return state.copy(noMoreData = noMoreData)
    }

}
