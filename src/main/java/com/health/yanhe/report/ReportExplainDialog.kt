/*
 * Fills a DialogX CustomDialog whose content is the explain layout. onBind finds the title and
 * reference TextViews in the inflated view, sets the title from a string resource, and sets the
 * body to the spannable built by explainReferenceText for the host activity.
 */
package com.health.yanhe.report

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.itxca.spannablex.spannable

class ReportExplainDialog(val iHostAct: HealthReportDetailActivity) :
    OnBindView<CustomDialog>(R.layout.dialog_explain_layout) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val titleTv = v.findViewById<TextView>(R.id.tv_title)
        val tv = v.findViewById<TextView>(R.id.tv_reference)
        titleTv.text = iHostAct.getString(R.string.FA0825)
        tv.text = spannable(explainReferenceText(iHostAct))
    }
}
