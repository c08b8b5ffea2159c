/*
 * Waits 2000 ms, then returns whatever refreshData returns.
 */
package com.health.yanhe.home2

import kotlinx.coroutines.delay

internal suspend fun HomeHealthFragment2.delayAndRefreshSync(): Any? {
    delay(2000)
    return refreshData()
}
