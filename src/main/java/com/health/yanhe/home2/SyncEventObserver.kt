/*
 * Turns sync requests from BleCompat.syncEvents into sync tasks, ignoring any request that arrives
 * while a history sync is running.
 */
package com.health.yanhe.home2

import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.withState
import logging.Logger3
import sync.SyncAction
import com.dornemex.yanheble.ble.compat.BleCompat

internal fun HomeHealthFragment2.handleSyncEvent(action: SyncAction) {
    Logger3.tag(logTag).log("start sync data $action")
    withState(stateViewModel) {
        if (it.syncState.isHistorySyncing.not()) {
            // launchWhenCreated holds the task until the fragment's lifecycle reaches CREATED.
            lifecycleScope.launchWhenCreated {
                startSyncTask(action)
            }
        }
    }
}

/**
 * Hands each request of BleCompat.syncEvents to handleSyncEvent.
 */
internal suspend fun HomeHealthFragment2.syncEventObserver() {
    BleCompat.syncEvents.collect { handleSyncEvent(it) }
}
