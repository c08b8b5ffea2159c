/*
 * Inflates layout_login_dialog into a DialogX CustomDialog and wires both controls through
 * ViewClickHelper.singleClick: the login button and the guest text each dismiss the dialog.
 */
package com.health.yanhe.fragments

import android.view.View
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import click.ViewClickHelper

class LoginDialogBinder : OnBindView<CustomDialog>(R.layout.layout_login_dialog) {
    override fun onBind(dialog: CustomDialog, view: View) {
        val btnLogin: QMUIRoundButton = view.findViewById(R.id.btn_login)
        val tvGuest: TextView = view.findViewById(R.id.tv_guest)

        ViewClickHelper.singleClick(btnLogin) { dialog.dismiss() }
        ViewClickHelper.singleClick(tvGuest) {
            // When dialogImpl is null the guest tap returns without dismissing.
            if (dialog.dialogImpl == null) {
                return@singleClick
            }
            dialog.dismiss()
        }
    }
}
