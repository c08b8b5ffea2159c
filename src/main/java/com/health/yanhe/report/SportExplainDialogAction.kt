/*
 * Shows SportExplainDialog in a DialogX CustomDialog that can be cancelled, over a black mask at
 * about half opacity.
 */
package com.health.yanhe.report

import android.graphics.Color

import com.kongzue.dialogx.dialogs.CustomDialog

import report.SportExplainDialog

class SportExplainDialogAction(private val activity: HealthReportDetailActivity) : Function0<Unit?> {

    override fun invoke() {
        CustomDialog.show(
            SportExplainDialog(activity)
        ).setCancelable(true)
            .setMaskColor(Color.parseColor("#80000000"))
    }
}
