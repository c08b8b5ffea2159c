package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.net.api.respond.FollowUserInfok

/** The family page's lists: members followed, requests in hand, the user's own follows, and the tab titles. */
data class FamilyMineState(
    val followList: List<FollowUserInfok> = emptyList(),
    val handList: List<FollowUserInfok> = emptyList(),
    val myFollowList: List<FollowUserInfok> = emptyList(),
    val titleList: List<String> = emptyList(),
) : MavericksState
