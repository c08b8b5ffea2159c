package com.health.yanhe.task

import event.SyncWatchDataEvent
import org.greenrobot.eventbus.EventBus

/** The sync of the user's health data after a log-in. */
class DataSyncTasks {
    companion object {
        /** Asks for a sync of the watch data (SyncWatchDataEvent); [hasVip] selects the VIP data too. */
        @JvmStatic
        fun start(hasVip: Boolean) {
            EventBus.getDefault().post(SyncWatchDataEvent(if (hasVip) 1 else 0))
        }
    }
}
