/*
 * A reducer that returns a copy of SportState with only the unit field replaced.
 */
package com.health.yanhe.sport2

import sportdetail.SportState

class UpdateUnitReducer(private val unit: Int) : (SportState) -> SportState {
    override fun invoke(state: SportState): SportState {
        return state.copy(unit = unit)
    }
}
