package com.health.yanhe.task

import com.health.yanhe.user.UserHelper

import event.SyncWatchDataEvent
import org.greenrobot.eventbus.EventBus

/** The sync of the user's health data after a log-in. */
class DataSyncTasks {
    /** Asks for the sync again, with the VIP data once the account holds a membership. */
    fun start() = start(UserHelper.currentVipView?.hasVip == true)

    /** This sync is one request (an event): nothing of it runs on to be stopped. */
    fun stop() {}

    companion object {
        /** The sync the app asked for last. */
        @JvmStatic
        val sharedInstance = DataSyncTasks()

        /** Asks for a sync of the watch data (SyncWatchDataEvent); [hasVip] selects the VIP data too. */
        @JvmStatic
        fun start(hasVip: Boolean) {
            EventBus.getDefault().post(SyncWatchDataEvent(if (hasVip) 1 else 0))
        }
    }
}
