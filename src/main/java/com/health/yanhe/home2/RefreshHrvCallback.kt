/*
 * Pushes HRV records into initHrvTimeUI. For a non-empty list, in background mode with a logged-in
 * user, it enqueues a sync keyed by the first record's day.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks

internal class RefreshHrvCallback(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean
) : Function1<List<HrvDataEntity>, Unit> {
    override fun invoke(list: List<HrvDataEntity>) {
        fragment.dataViewModel.initHrvTimeUI(list)

        if (list.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            val bean = list[0]
            DataSyncTasks.syncQueue.enqueue(
                bean::class.java,
                (bean.dayTimestamp * 1000).toString(),
                System.currentTimeMillis().toString(),
            )
        }
    }
}
