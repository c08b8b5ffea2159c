/*
 * Opens the report detail route through ARouter with the bound model's reportItem id, as a
 * no-argument callback.
 */
package com.health.yanhe.report

import com.alibaba.android.arouter.launcher.ARouter
import app.epoxy.models.HealthReportStartReportListItemModel

class ReportDetailClick(private val model: HealthReportStartReportListItemModel) :
    () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/report/detail").withString("reportId", model.reportItem.id)
            .navigation()
    }
}
