/*
 * Reducer that returns a copy of BpListState with only hasEmail replaced; every other field
 * carries over.
 */
package com.health.yanhe.bloodpressure.activity

import app.zennevik.BpListState

data class BpListUpdateHasEmail(val hasEmail: Boolean) : (BpListState) -> BpListState {

    override fun invoke(state: BpListState): BpListState {
        return state.copy(hasEmail = hasEmail)
    }

}
