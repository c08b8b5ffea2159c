/*
 * Wraps one required FollowUserInfok, so equality depends on that object's own equals.
 */
package event

import com.health.yanhe.net.api.respond.FollowUserInfok

data class RefreshCurrentFollow(
    val userInfo:FollowUserInfok
)
