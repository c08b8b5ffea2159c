/*
 * Holds the Mavericks state of the blood pressure list screen. Each method changes one field
 * through setState, which applies its reducer to the latest state.
 */
package com.health.yanhe.bloodpressure.activity

import app.zennevik.BpListState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.bloodpressure.vbean.VBloodPressure

class BpListViewModel(initialState: BpListState) :
    MavericksViewModel<BpListState>(initialState) {

    fun updateBpList(list: List<VBloodPressure>) {
        setState {
            copy(list = list)
        }
    }

    /**
     * These setters pass prebuilt reducer objects to setState instead of inline copy lambdas.
     */
    fun updateTime(time: Long) = setState(BpListUpdateTime(time))

    fun updateHasEmail(hasEmail: Boolean) = setState(BpListUpdateHasEmail(hasEmail))

    fun updateBpGroupList(groupList: List<List<VBloodPressure>>) = setState(BpListUpdateBpGroupList(groupList))

    fun updateNoMore(noMore: Boolean) = setState(BpListUpdateNoMore(noMore))
}
