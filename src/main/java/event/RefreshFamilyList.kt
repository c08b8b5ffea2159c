/*
 * Wraps a required read-only List of FollowUserInfok; List equality compares the elements in
 * order.
 */
package event

import com.health.yanhe.net.api.respond.FollowUserInfok

data class RefreshFamilyList(
    val list:List<FollowUserInfok>
)
