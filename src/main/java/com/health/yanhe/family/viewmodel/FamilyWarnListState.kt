/*
 * Holds the warning list, its content state and the followed user whose warnings are shown.
 */
package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.net.api.respond.ContentState
import com.health.yanhe.net.api.respond.FollowUserInfok
import com.health.yanhe.net.api.respond.WarnListItem

data class FamilyWarnListState(
    val warnList: List<WarnListItem> = mutableListOf(),
    val warnState:ContentState = ContentState(),
    val userInfok:FollowUserInfok?= null
) : MavericksState {
    /**
     * Lets Mavericks build the initial state from a single FollowUserInfok argument, leaving the
     * list and content state at their defaults.
     */
    constructor(args: FollowUserInfok) : this(userInfok = args)
}
