/*
 * Receives heart-rate records together with a date. Both go to initLxHeartRate. When the list is
 * non-empty, background is true and a user is logged in, it enqueues a sync.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.user.UserHelper
import health.HeartRateBean
import com.health.yanhe.task.DataSyncTasks

internal class RefreshHeartRateCallback(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean
) : Function2<List<HeartRateBean>, Long, Unit> {
    override fun invoke(list: List<HeartRateBean>, date: Long) {

        fragment.dataViewModel.initLxHeartRate(list, date)

        if (list.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            val bean = list[0]
            // The queued class is HartRatesBean, not the HeartRateBean element type. The key is
            // the first record's dayTimestamp times 1000; the date parameter is not part of it.
            DataSyncTasks.syncQueue.enqueue(
                HartRatesBean::class.java,
                (bean.dayTimestamp * 1000).toString(),
                System.currentTimeMillis().toString(),
            )
        }
    }
}
