/*
 * Wraps a CustomDialog as a no-argument function that dismisses that dialog.
 */
package com.health.yanhe.login.webview

import com.kongzue.dialogx.dialogs.CustomDialog

internal class DismissDialogAction(private val dialog: CustomDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
