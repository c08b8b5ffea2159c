/*
 * Pushes loaded blood-pressure records into initBpUI every time. It enqueues a BloodPressure sync
 * only for a non-empty list, when background is true and a user is logged in.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks

internal class RefreshBloodPressureCallback(
    private val fragment: HomeHealthFragment2,
    private val background : Boolean
) : Function1<List<BloodPressure>, Unit> {
    override fun invoke(data: List<BloodPressure>) {
        fragment.dataViewModel.initBpUI(data)
        if (data.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            val bean = data[0]
            // The key comes from the first record alone: dayTimestamp times 1000 as a string, for
            // example 1700000000 gives "1700000000000", paired with the current millisecond time.
            DataSyncTasks.syncQueue.enqueue(
                BloodPressure::class.java,
                (bean.dayTimestamp * 1000).toString(),
                System.currentTimeMillis().toString(),
            )
        }
    }
}
