/*
 * Fills a DialogX custom dialog built from web_ai_more_tip_layout. The reference text gets
 * spannable text built from CheckLoginSpannable, and the confirm button dismisses the dialog.
 */
package com.health.yanhe.login.webview

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import click.ViewClickHelper
import com.itxca.spannablex.activateClick
import com.itxca.spannablex.spannable

class CheckLoginTipBinder : OnBindView<CustomDialog>(R.layout.web_ai_more_tip_layout) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val mBtnConfirm = v.findViewById<QMUIRoundButton>(R.id.btn_confirm)
        val mTvReference = v.findViewById<TextView>(R.id.tv_reference)
        mTvReference.activateClick()
        mTvReference.text = spannable(CheckLoginSpannable)

        // Tapping confirm only closes the dialog and passes nothing back to whoever showed it.
        ViewClickHelper.onClick(mBtnConfirm, false, {
            dialog.dismiss()
        }, 3)

    }

}
