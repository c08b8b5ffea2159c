/*
 * Opens the report detail route through ARouter with the id of the bound NoTop model's item, as a
 * no-argument callback.
 */
package com.health.yanhe.report

import com.alibaba.android.arouter.launcher.ARouter
import app.epoxy.models.HealthReportStartReportListItemNoTopModel

class ReportDetailNoTopClick(private val model: HealthReportStartReportListItemNoTopModel) :
    () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/report/detail").withString("reportId", model.item.id)
            .navigation()
    }
}
