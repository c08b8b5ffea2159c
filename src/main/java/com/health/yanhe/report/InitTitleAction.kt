package com.health.yanhe.report

import jm.AlarmNavigation

/**
 * Starts the PDF export from the activity's current view model state.
 */
class InitTitleAction(private val activity: HealthReportDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.run {
            AlarmNavigation.withState(getViewModel()) {
                // Export only starts once the report detail has loaded, because ReportPdfBuilder
                // dereferences reportDetail with !!.
                it.reportDetail?.let { detail ->
                    ReportHelper.prepareExport(activity) {
                        AlarmNavigation.withState(getViewModel(), ReportPdfBuilder(activity, detail))
                    }
                }
            }
        }
    }
}
