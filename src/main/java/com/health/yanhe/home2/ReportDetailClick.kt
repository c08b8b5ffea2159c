/*
 * Opens the report detail screen for the report id held in the model, then passes the data view
 * model a ReportUnreadEvent built from a ReportUnreadResp of 0, null and 0L.
 */
package com.health.yanhe.home2

import binding.PlaceholderModel
import com.health.yanhe.module.response.ReportUnreadResp
import event.ReportUnreadEvent

internal class ReportDetailClick(
    private val model: PlaceholderModel,
    private val fragment: HomeHealthFragment2
) : () -> Unit {
    override fun invoke() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/report/detail")
            .withString("reportId", model.item)
            .navigation()
        fragment.dataViewModel.updateReport(
            ReportUnreadEvent(
                ReportUnreadResp(0, null, 0L)
            )
        )
    }
}
