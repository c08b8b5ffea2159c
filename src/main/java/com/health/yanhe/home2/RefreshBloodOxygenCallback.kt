/*
 * Pushes freshly loaded blood-oxygen records into the home screen: initBoUI always gets the list.
 * A sync is queued only when the list is non-empty, the callback was built with background set to
 * true, and UserHelper reports a logged-in user.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.task.DataSyncTasks

internal class RefreshBloodOxygenCallback(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean
) : Function1<List<BloodOxygenBean>, Unit> {
    override fun invoke(data: List<BloodOxygenBean>) {
        fragment.dataViewModel.initBoUI(data)
        if (data.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            val bean = data[0]
            // Only the first record's dayTimestamp is used, scaled by 1000; for example 1700000000
            // becomes "1700000000000". The current millisecond time goes as the third argument.
            DataSyncTasks.syncQueue.enqueue(
                BloodOxygenBean::class.java,
                (bean.dayTimestamp * 1000).toString(),
                System.currentTimeMillis().toString(),
            )
        }
    }
}
