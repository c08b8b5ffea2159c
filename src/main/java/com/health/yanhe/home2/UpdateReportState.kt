/*
 * Supplies a state reducer that returns a copy of HealthState with its report tip set to the
 * captured unread-report event.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import event.ReportUnreadEvent
import kotlin.jvm.functions.Function1

internal class UpdateReportState(val reportTip: ReportUnreadEvent) : Function1<HealthState, HealthState> {
    override fun invoke(state: HealthState): HealthState {
        return state.copy(reportTip = reportTip)
    }
}
