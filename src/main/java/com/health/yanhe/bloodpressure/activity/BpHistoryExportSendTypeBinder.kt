/*
 * Binds one send-type row of the export list. Each time Epoxy binds the row, it rebuilds the row's
 * text with a span chosen by whether the user has an email, and sends taps on the row to the
 * model's click listener.
 */
package com.health.yanhe.bloodpressure.activity

import databinding.BpHistoryExportSendTypeBinding
import app.epoxy.models.BpHistoryExportSendTypeEpoxyModel
import app.epoxy.models.BpHistoryExportSendTypeModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.user.UserHelper
import com.itxca.spannablex.spannable
import click.ViewClickHelper

class BpHistoryExportSendTypeBinder(
    val sendType: BpHistoryExportSendTypeModel,
    val activity: BpHistoryExportActivity
) : OnModelBoundListener<BpHistoryExportSendTypeEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: BpHistoryExportSendTypeEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, i: Int) {
        val binding = holder.dataBinding as BpHistoryExportSendTypeBinding
        val sendTypeText = binding.sendTypeText
        sendTypeText.text =
            sendType.spannable(
                if (UserHelper.email.isEmpty()) {
                    BpTitleSpan(activity)
                } else {
                    BpUserSpan(activity)
                }
            )
        val root = binding.root
        // Clicks are wired on each bind and call the clickListener of the model being bound.
        ViewClickHelper.setOnClick(root) {
            model.clickListener.onClick()
        }
    }
}
