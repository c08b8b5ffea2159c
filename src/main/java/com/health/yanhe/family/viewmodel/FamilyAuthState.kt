/*
 * Holds one FollowUserInfok, which stays null until FamilyAuthViewModel stores one.
 */
package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.net.api.respond.FollowUserInfok

data class FamilyAuthState(
    val userInfo: FollowUserInfok? = null
): MavericksState {

}
