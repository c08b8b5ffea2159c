/*
 * Reads the view model's report detail and, only when one exists, requests write permission, then
 * runs a ReportPdfBuilder against the current state.
 */
package com.health.yanhe.report

import com.airbnb.mvrx.withState

class InitTitleAction(private val activity: HealthReportDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.run {
            withState(viewModel) {
                it.reportDetail?.let { detail ->
                    ReportHelper.requestWritePermission(activity) {
                        withState(viewModel, ReportPdfBuilder(activity, detail))
                    }
                }
            }
        }
    }
}
