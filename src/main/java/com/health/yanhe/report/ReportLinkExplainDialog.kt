/*
 * Uses the same explain layout as ReportExplainDialog but with a different title string. Its body
 * is the spannable from explainLinkText.
 */
package com.health.yanhe.report

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.itxca.spannablex.spannable
import com.itxca.spannablex.activateClick

public class ReportLinkExplainDialog(val iHostAct: HealthReportDetailActivity)
    : OnBindView<CustomDialog>(R.layout.dialog_explain_layout) {

    override fun onBind(dialog: CustomDialog, v: View) {
        val titleTv = v.findViewById<TextView>(R.id.tv_title)
        val tv = v.findViewById<TextView>(R.id.tv_reference)
        titleTv.text = iHostAct.getString(R.string.FA0822)
        // activateClick is applied to the reference TextView before its text is set, so the click
        // spans in the link text can respond to taps.
        tv.activateClick()
        tv.text = spannable(explainLinkText(iHostAct))
    }
}
