/*
 * Runs HomeHealthDataHelper.refreshBp7 from a coroutine, passing a RefreshBpCallback bound to this
 * fragment.
 */
package com.health.yanhe.home2

internal suspend fun HomeHealthFragment2.refreshBpData() = HomeHealthDataHelper.refreshBp7(
    RefreshBpCallback(this),
)
