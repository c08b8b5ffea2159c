/*
 * Holds the lists shown on the family page in Mavericks state, with one setter for each list.
 */
package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.net.api.respond.FollowUserInfok

class FamilyMineViewModel constructor(
    initialState: FamilyMineState
) : MavericksViewModel<FamilyMineState>(initialState) {
    /**
     * Each update uses copy, so it replaces only its own list and keeps the rest of the state.
     */
    fun updateFollowList(list: List<FollowUserInfok>) {
        setState { copy(followList = list) }
    }

    fun updateHandList(list: List<FollowUserInfok>) {
        setState { copy(handList = list) }
    }

    fun updateMyFollowList(list: List<FollowUserInfok>) {
        setState { copy(myFollowList = list) }
    }

    fun updateTitleList(list: List<String>) {
        setState { copy(titleList = list) }
    }
}
