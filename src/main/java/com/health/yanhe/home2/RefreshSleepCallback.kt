/*
 * Pushes sleep records and a start/end range into initSleepUI and returns that call's result
 * through also. Afterwards, in background mode with a logged-in user, it enqueues a SleepDataBean
 * sync keyed by the first record's day.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks

internal class RefreshSleepCallback(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean
) : Function3<List<SleepDataBean?>?, Long?, Long?, Unit> {
    /**
     * The !! operators throw if the list, start or end is null. Null elements are removed only
     * from the copy given to the view model.
     */
    override fun invoke(list: List<SleepDataBean?>?, start: Long?, end: Long?) = fragment.dataViewModel.initSleepUI(list!!.filterNotNull().toMutableList(), start!!, end!!).also {
        if (!list.isNullOrEmpty() && background && UserHelper.isLoggedIn()) {
            // This reads the unfiltered list, so a null first element throws here, even when later
            // elements are non-null.
            val bean = list.first()!!
            DataSyncTasks.syncQueue.enqueue(
                SleepDataBean::class.java,
                ((bean.dayTimestamp) * 1000).toString(),
                System.currentTimeMillis().toString(),
            )
        }
    }
}
