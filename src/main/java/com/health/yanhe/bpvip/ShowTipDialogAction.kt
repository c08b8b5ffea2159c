/*
 * When invoked, shows the VIP code tip dialog, bound by VipCodeTipDialogBinder, over a colored
 * mask.
 */
package com.health.yanhe.bpvip

import android.graphics.Color
import com.kongzue.dialogx.dialogs.CustomDialog

internal object ShowTipDialogAction : () -> Unit {
    override fun invoke() {
        CustomDialog.show(VipCodeTipDialogBinder())
            .setMaskColor(Color.parseColor("#80000000"))
    }
}
