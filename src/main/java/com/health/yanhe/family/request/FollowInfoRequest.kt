package com.health.yanhe.family.request

/**
 * Follows a user, or answers one's follow request.
 */
data class FollowInfoRequest(var userId: String? = null, var type: String? = null)
