/*
 * Keeps a FamilyAuthState whose userInfo is replaced whole by each updateUserInfo call.
 */
package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.net.api.respond.FollowUserInfok

class FamilyAuthViewModel(initialState:FamilyAuthState):MavericksViewModel<FamilyAuthState>(initialState) {

    fun updateUserInfo(userInfo:FollowUserInfok){
        setState { copy(userInfo = userInfo) }
    }
}
