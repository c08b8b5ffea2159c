/*
 * Applies a ReportUnreadEvent to the health screen. When the event carries an unread report id and
 * the current state shows none yet, it posts a ScrollToTopTask after 200 ms. In every case the
 * event is then passed to updateReport.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import event.ReportUnreadEvent
import logging.Logger3
import home.health.ScrollToTopTask

class ReportUnreadEventHandler constructor(
    private val event: ReportUnreadEvent,
    private val fragment: HomeHealthFragment2
) : (HealthState) -> Unit {
    override fun invoke(state: HealthState) {
        val urId = event.state.unreadLastReportId
        if (urId?.isNotEmpty() == true) {
            val currentId = state.reportTip?.state?.unreadLastReportId
            if (currentId.isNullOrEmpty()) {
                Logger3.tag(fragment.logTag).info("show report tip")
                fragment.binding.reportTip.postDelayed(ScrollToTopTask(fragment), 200)
            }
        }
        fragment.dataViewModel.updateReport(event)
    }
}
