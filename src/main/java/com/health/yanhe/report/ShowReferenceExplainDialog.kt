/*
 * Shows ReferenceExplainDialog for the activity as a CustomDialog that can be cancelled, over a
 * semi-transparent black mask color.
 */
package com.health.yanhe.report

import android.graphics.Color
import com.kongzue.dialogx.dialogs.CustomDialog
import report.ReferenceExplainDialog

class ShowReferenceExplainDialog(val activity: HealthReportDetailActivity) : () -> Unit {
    override fun invoke() {
        CustomDialog.show(ReferenceExplainDialog(activity))
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#80000000"))
    }
}
