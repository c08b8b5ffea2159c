/*
 * Epoxy bind hook for the VIP home code-tip row. Each time the row is bound, a click on its tip
 * text opens a custom dialog whose content is built by VipCodeTipDialogBinder.
 */
package com.health.yanhe.bpvip

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.kongzue.dialogx.dialogs.CustomDialog
import databinding.BpVipHomeCodeTipLayoutBinding
import extensions.click
import app.epoxy.models.BpVipHomeCodeTipBindingModel

object VipCodeTipBinder :
    OnModelBoundListener<BpVipHomeCodeTipBindingModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: BpVipHomeCodeTipBindingModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        (viewHolder.dataBinding as BpVipHomeCodeTipLayoutBinding).tvTip.click {
            CustomDialog.show(VipCodeTipDialogBinder())
        }
    }
}
