/*
 * Passes each item that HomeHealthDataHelper.refreshSport emits to the fragment's
 * dataViewModel.initTodaySportUI, and must run in a coroutine.
 */
package com.health.yanhe.home2

class HomeHealthFragmentUserInfoObserver(
    private val fragment: HomeHealthFragment,
) {

    suspend fun collectUserInfo() {
        HomeHealthDataHelper.refreshSport { item ->
            fragment.dataViewModel.initTodaySportUI(item)
        }
    }
}
