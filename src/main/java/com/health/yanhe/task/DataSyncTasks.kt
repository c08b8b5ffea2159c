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

        /** The kinds of reading a background refresh of the health tab queued for upload. */
        @JvmStatic
        val syncQueue = SyncQueue()

        /** Asks for a sync of the watch data (SyncWatchDataEvent); [hasVip] selects the VIP data too. */
        @JvmStatic
        fun start(hasVip: Boolean) {
            EventBus.getDefault().post(SyncWatchDataEvent(if (hasVip) 1 else 0))
        }
    }
}

/**
 * Keeps for each kind of reading the span (milliseconds, from its newest reading to the refresh)
 * it was queued with, and uploads the user's records not sent yet, one upload at a time, over the
 * health socket as the watch sync's end does (uploadY007Records).
 */
class SyncQueue {
    val pending = java.util.concurrent.ConcurrentHashMap<Class<*>, Pair<String, String>>()
    private val uploads = java.util.concurrent.Executors.newSingleThreadExecutor()

    fun enqueue(kind: Class<*>, from: String, to: String) {
        if (pending.put(kind, from to to) == null) uploads.execute {
            pending.remove(kind)
            com.health.yanhe.home2.uploadY007Records()
        }
    }
}
