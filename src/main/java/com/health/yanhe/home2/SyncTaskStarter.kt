/*
 * Starts a sync by cancelling tasks tagged syncDataTag, then queuing a SyncDataTask under that tag
 * that runs runSync, so an earlier sync is dropped first.
 */
package com.health.yanhe.home2

import com.health.yanhe.dialogmanager.SyncDataTask
import sync.SyncAction

internal fun HomeHealthFragment2.startSyncTask(action: SyncAction) {
    deviceConnect?.yheTaskManager?.cancelByTag("syncDataTag")
    deviceConnect?.yheTaskManager?.execute(
        SyncDataTask {
            runSync(action)
        },
        110, "syncDataTag"
    )
}
