/*
 * Wraps a CustomDialog so that invoking this object dismisses that dialog.
 */
package com.health.yanhe.bpvip

import com.kongzue.dialogx.dialogs.CustomDialog

internal class DismissDialogAction(
    private val dialog: CustomDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
