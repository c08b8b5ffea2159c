package com.health.yanhe.home2

import kotlinx.coroutines.delay

/**
 * Suspends the caller for 2000 ms, then ends the pull to refresh.
 */
internal suspend fun HomeHealthFragment2.refreshAfterDelay() {
    delay(2000)
    binding.refreshLayout.finishRefresh()
}
