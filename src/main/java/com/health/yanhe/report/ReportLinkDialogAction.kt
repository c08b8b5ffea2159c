/*
 * Shows ReportLinkExplainDialog in a cancelable DialogX CustomDialog, over a black mask at alpha
 * 0x80, about half opacity.
 */
package com.health.yanhe.report

import android.graphics.Color

import com.kongzue.dialogx.dialogs.CustomDialog

internal class ReportLinkDialogAction(private val activity: HealthReportDetailActivity) :
    Function0<Unit> {
    override fun invoke() {
        CustomDialog.show(
            ReportLinkExplainDialog(activity)

        ).setCancelable(true)
            .setMaskColor(Color.parseColor("#80000000"))
    }
}
