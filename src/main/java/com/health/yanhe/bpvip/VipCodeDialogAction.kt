/*
 * Opens the VIP code dialog from VipCodeDialogBinder over a half-transparent black mask.
 */
package com.health.yanhe.bpvip

import android.graphics.Color
import com.kongzue.dialogx.dialogs.CustomDialog

object VipCodeDialogAction : Function0<Unit> {
    override fun invoke() {
        CustomDialog.show(VipCodeDialogBinder()).setMaskColor(Color.parseColor("#80000000"))
    }
}
