/*
 * Returns a copy of the SportDetailState it is given with only unit replaced by the held value.
 */
package com.health.yanhe.sport2

import sportdetail.SportDetailState

class SportDetailViewModelUpdateUnit(
    private val unit: Int
) : Function1<SportDetailState, SportDetailState> {

    override fun invoke(state: SportDetailState): SportDetailState {
        return state.copy(unit = unit)
    }
}
