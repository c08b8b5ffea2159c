/*
 * Pushes today's sport records into initTodaySportUI. For a non-empty list, in background mode
 * with a logged-in user, it enqueues a TodaySport sync keyed by the first record's day.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks

internal class RefreshTodaySportCallback(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean
) : Function1<List<TodaySport>, Unit> {
    override fun invoke(list: List<TodaySport>) {
        fragment.dataViewModel.initTodaySportUI(list)

        if (list.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            val bean = list[0]
            // dayTimestamp is scaled by 1000 before becoming a string, for example 1700000000
            // becomes "1700000000000".
            DataSyncTasks.syncQueue.enqueue(
                TodaySport::class.java,
                (bean.dayTimestamp * 1000).toString(),
                System.currentTimeMillis().toString(),
            )
        }
    }
}
