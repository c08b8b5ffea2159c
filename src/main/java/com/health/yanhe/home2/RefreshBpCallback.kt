/*
 * Pushes blood-pressure records into initBpUI. Unlike RefreshBloodPressureCallback it has no
 * background flag, so it queues a sync on every call made while a user is logged in. That includes
 * calls that deliver an empty list.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks

internal class RefreshBpCallback(private val fragment: HomeHealthFragment2) : Function1<List<BloodPressure>, Unit> {
    override fun invoke(it: List<BloodPressure>) {
        fragment.dataViewModel.initBpUI(it)
        if (UserHelper.isLoggedIn()) {
            if (it.isNotEmpty()) {
                val bean = it[0]
                // The first record's dayTimestamp is multiplied by 1000 and sent as a string, for
                // example 1700000000 becomes "1700000000000".
                DataSyncTasks.syncQueue.enqueue(
                    BloodPressure::class.java,
                    (bean.dayTimestamp * 1000).toString(),
                    System.currentTimeMillis().toString(),
                )
            } else {
                // An empty list still enqueues a BloodPressure entry, with "0" as the second
                // argument.
                DataSyncTasks.syncQueue.enqueue(
                    BloodPressure::class.java,
                    "0",
                    System.currentTimeMillis().toString(),
                )
            }
        }
    }
}
