/*
 * Runs HomeHealthDataHelper.refreshSport from a coroutine, handing it a UserInfoListCallback bound
 * to this fragment.
 */
package com.health.yanhe.home2

internal suspend fun HomeHealthFragment2.userInfoRefresh() = HomeHealthDataHelper.refreshSport(
    UserInfoListCallback(this),
)
