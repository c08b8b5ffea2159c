/*
 * Shows ReportExplainDialog for the activity as a cancelable CustomDialog over a semi-transparent
 * black mask.
 */
package com.health.yanhe.report

import android.graphics.Color
import com.kongzue.dialogx.dialogs.CustomDialog

class ShowReportExplainDialog(val activity: HealthReportDetailActivity) : () -> Unit {
    override fun invoke() {
        CustomDialog.show(ReportExplainDialog(activity))
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#80000000"))
    }
}
