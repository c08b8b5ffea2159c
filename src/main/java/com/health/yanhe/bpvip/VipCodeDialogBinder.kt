/*
 * Binds the vip code tip layout for a DialogX custom dialog and attaches a click action to its
 * confirm button.
 */
package com.health.yanhe.bpvip

import android.view.View
import click.ViewClickHelper
import com.health.yanhe.doctornew.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class VipCodeDialogBinder():OnBindView<CustomDialog>(R.layout.vip_code_tip_layout){
    override fun onBind(dialog: CustomDialog, v: View) {
        val button = v.findViewById<QMUIRoundButton>(R.id.btn_confirm)
        // The action gets this dialog instance, not a new one.
        ViewClickHelper.setOnClick(button, action = VipCodeDismissAction(dialog))
    }
}
