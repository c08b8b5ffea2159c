/*
 * Pushes step records into initStep. If the list is non-empty, background is true and a user is
 * logged in, it enqueues a sync under StepHistory rather than SingleStep.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks

internal class RefreshStepCallback(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean
) : Function1<List<SingleStep>, Unit> {
    override fun invoke(list: List<SingleStep>) {

        fragment.dataViewModel.initStep(list)

        if (list.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            val bean = list[0 ]
            // The key is the first record's dayTimestamp times 1000 as a string, for example
            // 1700000000 becomes "1700000000000", followed by the current millisecond time.
            DataSyncTasks.syncQueue.enqueue(
                StepHistory::class.java,
                (bean.dayTimestamp * 1000).toString(),
                System.currentTimeMillis().toString()
            )
        }
    }
}
