/*
 * Picks a sync routine from the device type's ordinal. Ordinals 0 to 2 call a model-specific sync,
 * ordinal 3 waits and refreshes, and any other ordinal does nothing.
 */
package com.health.yanhe.home2

import kotlinx.coroutines.coroutineScope
import logging.Logger3
import sync.SyncAction

internal suspend fun HomeHealthFragment2.runSync(action: SyncAction): Boolean {
    // branches follow the declaration order of the device types
    when (action.info.yheDeviceType.ordinal) {
        0 -> {
            syncDataY001(action.info, action, action.userClick)
        }

        1 -> {
            syncDataY006(action.info, action, action.userClick)
        }

        2 -> {
            syncDataY007(action.info, action.userClick, action)
        }

        3 -> {
            Logger3.tag(logTag).log("start sync data not by connectBind")
            coroutineScope {
                delayAndRefreshSync()
            }
        }
    }
    // The result is true for every ordinal, including ordinals that have no branch.
    return true
}
