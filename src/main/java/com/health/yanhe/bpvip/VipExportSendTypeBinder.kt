/*
 * Binds one send-type row on the data-export screen: it fills the type label and forwards row
 * clicks, with the bound model, to the activity's selectSendType.
 */
package com.health.yanhe.bpvip

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.user.UserHelper
import databinding.BpHistoryExportSendTypeBinding
import ext.click
import app.epoxy.models.BpHistoryExportSendTypeEpoxyModel
import app.epoxy.models.BpHistoryExportSendTypeModel
import util.toDisplayText

class VipExportSendTypeBinder(
    private val sendType: BpHistoryExportSendTypeModel,
    private val activity: VipDataExportActivity
) : OnModelBoundListener<BpHistoryExportSendTypeEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: BpHistoryExportSendTypeEpoxyModel,
        viewHolder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        val binding = viewHolder.dataBinding as BpHistoryExportSendTypeBinding
        // An empty UserHelper.email picks the web-operation callback and any other value picks the
        // app-operation one; the chosen activity method is passed to toDisplayText as a function
        // reference, not called here.
        binding.tvType.text =
            if (UserHelper.email.isEmpty()){
                sendType.toDisplayText(activity::toWebOperateActivity)
            }else{
                sendType.toDisplayText(activity::toAppOperateActivity)
            }
        binding.root.click {
            activity.selectSendType(model)
        }
    }
}
