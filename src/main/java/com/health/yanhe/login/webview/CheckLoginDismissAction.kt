/*
 * A no-argument function object that dismisses the CustomDialog it was given.
 */
package com.health.yanhe.login.webview

import com.kongzue.dialogx.dialogs.CustomDialog

class CheckLoginDismissAction(private val dialog: CustomDialog) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
