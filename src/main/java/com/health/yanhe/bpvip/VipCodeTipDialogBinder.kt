/*
 * Builds the code-tip dialog's content from vip_code_tip_layout and wires its confirm button to
 * dismiss the dialog it was bound into.
 */
package com.health.yanhe.bpvip

import android.view.View
import com.health.yanhe.doctornew.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import extensions.click

class VipCodeTipDialogBinder : OnBindView<CustomDialog>(R.layout.vip_code_tip_layout) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val btn: QMUIRoundButton = v.findViewById(R.id.btn_confirm)
        btn.click {
            dialog.dismiss()
        }
    }
}
