package com.health.yanhe.home2

import androidx.appcompat.app.w_2
import com.airbnb.mvrx.withState
import logging.Logger3
import sync.SyncAction
import com.dornemex.yanheble.ble.compat.BleCompat
import kotlinx.coroutines.flow.a_2
import app.utils.AppHelper

internal fun HomeHealthFragment2.handleSyncEvent(action: SyncAction) {
    Logger3.tag(logTag).log("start sync data $action")
    withState(stateViewModel) {
        // While history sync runs, the event is dropped, not queued for later.
        if (it.syncState.isHistorySyncing.not()) {
            w_2.u(this).b {
                startSyncTask(action)
            }
        }
    }
}

/**
 * Feeds each item of BleCompat.syncEvents, passed through a_2.a, to syncEventCollector.
 */
internal suspend fun HomeHealthFragment2.syncEventObserver() {
    AppHelper.collectFlow(a_2.a(BleCompat.syncEvents), syncEventCollector())
}
