/*
 * Reducer that puts a new flat blood-pressure list into a copy of BpListState.
 */
package com.health.yanhe.bloodpressure.activity

import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import app.zennevik.BpListState

data class BpListUpdateBpList(val list: List<VBloodPressure>) : (BpListState) -> BpListState {

    val count: Int = 0

    override fun invoke(state: BpListState): BpListState {
        // It also resets the state's count to 0 every time it is applied.
        return state.copy(count = count, bpList = list)
    }

}
