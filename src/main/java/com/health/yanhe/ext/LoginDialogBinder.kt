/*
 * Fills the login prompt layout inside a DialogX CustomDialog. The login button opens
 * LoginHomeActivity from the activity CurrentActivityHolder reports as current, then dismisses the
 * dialog; the guest text only dismisses it. Both use throttled click listeners so rapid repeat
 * taps are dropped.
 */
package com.health.yanhe.ext

import activitystack.CurrentActivityHolder
import android.content.Intent
import android.view.View
import android.widget.TextView
import click.setThrottleClickListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginHomeActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class LoginDialogBinder : OnBindView<CustomDialog>(R.layout.layout_login_dialog) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val llLogin = v.findViewById<QMUIRoundButton>(R.id.btn_login)
        val tvGuest = v.findViewById<TextView>(R.id.tv_guest)
        llLogin.setThrottleClickListener {
            // With no current activity nothing is started, but the dialog is still dismissed.
            CurrentActivityHolder.currentActivity?.let { it.startActivity(Intent(it, LoginHomeActivity::class.java)) }
            dialog.dismiss()
        }
        tvGuest.setThrottleClickListener {
            dialog.dismiss()
        }
    }
}
