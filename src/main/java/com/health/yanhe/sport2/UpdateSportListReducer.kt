/*
 * A function-object reducer that returns a copy of SportState with only sportList replaced by the
 * given map.
 */
package com.health.yanhe.sport2

import sportdetail.SportState

class UpdateSportListReducer(private val sportList: Map<String, List<SportViewBean>>) : (SportState) -> SportState {
    override fun invoke(state: SportState): SportState {
        return state.copy(sportList =sportList )
    }
}
