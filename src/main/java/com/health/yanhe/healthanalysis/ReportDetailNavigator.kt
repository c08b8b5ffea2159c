/*
 * When invoked, opens the report detail route for one list row, passing the row item's type as an
 * int and the item itself as a Parcelable through ARouter.
 */
package com.health.yanhe.healthanalysis

import app.epoxy.models.HealthReportListItemModel
import com.alibaba.android.arouter.launcher.ARouter

class ReportDetailNavigator(private val model: HealthReportListItemModel) :
    () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/analysis/report_detail")
            .withInt("analysis_type", model.item.type)
            .withParcelable("analysis_report_detail", model.item)
            .navigation()
    }
}
