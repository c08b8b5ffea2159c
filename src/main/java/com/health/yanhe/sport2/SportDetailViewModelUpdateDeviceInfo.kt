/*
 * Returns a copy of the SportDetailState it is given with only info replaced by the held
 * SportViewBean.
 */
package com.health.yanhe.sport2

import sportdetail.SportDetailState

class SportDetailViewModelUpdateDeviceInfo(
    private val info: SportViewBean
) : Function1<SportDetailState, SportDetailState> {

    override fun invoke(state: SportDetailState): SportDetailState {
        return state.copy(info = info)
    }
}
