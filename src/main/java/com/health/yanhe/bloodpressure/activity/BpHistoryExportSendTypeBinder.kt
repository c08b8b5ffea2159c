package com.health.yanhe.bloodpressure.activity

import databinding.BpHistoryExportSendTypeBinding
import app.epoxy.models.BpHistoryExportSendTypeEpoxyModel
import app.epoxy.models.BpHistoryExportSendTypeModel
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.x0_2
import com.health.yanhe.user.UserHelper
import navigation.AlarmNavigation
import click.ViewClickHelper

class BpHistoryExportSendTypeBinder(
    val sendType: BpHistoryExportSendTypeModel,
    val activity: BpHistoryExportActivity
) : x0_2<BpHistoryExportSendTypeEpoxyModel, j_2.a_2> {
    override fun h(model: BpHistoryExportSendTypeEpoxyModel, holder: j_2.a_2, i: Int) {
        val binding = holder.a as BpHistoryExportSendTypeBinding
        val sendTypeText = binding.sendTypeText
        // The text action depends on whether UserHelper.email is empty, and it is picked again on
        // every bind.
        sendTypeText.text =
            AlarmNavigation.buildText(
                sendType,
                if (UserHelper.email.isEmpty()) {
                    SendTypeTextAction1(activity)
                } else {
                    SendTypeTextAction2(activity)
                }
            )
        val root = binding.root
        // The whole row is clickable and forwards to the model's clickListener.
        ViewClickHelper.setOnClick(root) {
            model.clickListener.onClick()
        }
    }
}
