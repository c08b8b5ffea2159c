/*
 * Waits 2000 ms, then forces the pull-to-refresh indicator closed as successful.
 */
package com.health.yanhe.home2

import kotlinx.coroutines.delay

internal suspend fun HomeHealthFragment2.startRefreshDataDelay() {
// 延迟2秒之后使ui强制退出
    delay(2000)
    binding.refreshLayout.finishRefresh(true)
}
