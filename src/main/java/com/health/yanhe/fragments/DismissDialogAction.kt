/*
 * Wraps a CustomDialog in a no-argument function that dismisses it when invoked.
 */
package com.health.yanhe.fragments

import com.kongzue.dialogx.dialogs.CustomDialog

class DismissDialogAction(private val dialog: CustomDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
