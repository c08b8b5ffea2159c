/*
 * Pushes heat history into initHeatUI. For a non-empty list, in background mode with a logged-in
 * user, it enqueues a SingleHeatData sync keyed by a day chosen from the history.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.SingleHeatData
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks

internal class RefreshHeatHistoryCallback(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean
) : Function1<List<HistoryHeatData>, Unit> {
    override fun invoke(history: List<HistoryHeatData>) {

        fragment.dataViewModel.initHeatUI(history)

        if (history.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            // The chosen day is the last entry with totalHeat above zero. For totals [5, 8, 0]
            // that is the second entry; if every total is zero, the result is 0L and the key
            // becomes "0".
            val bean = history.lastOrNull { it.totalHeat > 0 }?.dayTimestamp ?: 0L
            DataSyncTasks.syncQueue.enqueue(
                SingleHeatData::class.java,
                (bean * 1000).toString(),
                System.currentTimeMillis().toString()
            )
        }
    }
}
