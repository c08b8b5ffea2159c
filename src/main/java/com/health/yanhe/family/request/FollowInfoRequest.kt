package com.health.yanhe.family.request

/**
 * Follows a user, or answers one's follow request; remarks is the name the follower gives them.
 */
data class FollowInfoRequest @JvmOverloads constructor(var userId: String? = null, var type: String? = null, var remarks: String? = null)
