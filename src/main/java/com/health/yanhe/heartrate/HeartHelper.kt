package com.health.yanhe.heartrate

import com.health.yanhe.room.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** What the heart-rate pages ask about the signed-in user's watch. */
object HeartHelper {
    /**
     * Reports whether the watch supports the detail pages' newer features, now and on each change
     * of the user row: a Y006 watch does not; no user row counts as supported.
     */
    fun observeDeviceSupport(scope: CoroutineScope, change: (Boolean) -> Unit) {
        scope.launch {
            AppDatabase.userDao().getUserAndInfoFlow().distinctUntilChanged().collectLatest { info ->
                change(info?.user?.watchDeviceId.equals("Y006", ignoreCase = true).not())
            }
        }
    }
}
