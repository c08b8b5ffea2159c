/*
 * Closes the dialog it was built with, each time it is invoked.
 */
package com.health.yanhe.bpvip

import com.kongzue.dialogx.dialogs.CustomDialog

class VipCodeDismissAction(
    private val dialog: CustomDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
