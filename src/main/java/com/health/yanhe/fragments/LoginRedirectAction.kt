/*
 * Opens the login home screen from the activity that CurrentActivityHolder reports as current,
 * then dismisses the given dialog. The dialog is dismissed even when there is no current activity.
 */
package com.health.yanhe.fragments

import activitystack.CurrentActivityHolder
import android.content.Intent
import com.health.yanhe.login2.LoginHomeActivity
import com.kongzue.dialogx.dialogs.CustomDialog

class LoginRedirectAction(private val dialog: CustomDialog) : () -> Unit {
    override fun invoke(): Unit {
        val activity = CurrentActivityHolder.currentActivity
        if (activity != null) {
            activity.startActivity(Intent(activity, LoginHomeActivity::class.java))
        }
        dialog.dismiss()
    }
}
