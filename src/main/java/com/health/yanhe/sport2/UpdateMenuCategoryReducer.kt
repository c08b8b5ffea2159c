/*
 * A function-object reducer that returns a copy of SportState with only menuCategory replaced.
 */
package com.health.yanhe.sport2

import sportdetail.SportState

class UpdateMenuCategoryReducer(private val menuCategory: Int) : (SportState) -> SportState {
    override fun invoke(state: SportState): SportState {
        return state.copy(menuCategory = menuCategory)
    }
}
