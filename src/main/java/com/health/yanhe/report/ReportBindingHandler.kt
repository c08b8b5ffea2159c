/*
 * Binds several report list rows through one Epoxy listener, choosing the branch by the viewType
 * fixed at construction rather than by the model. Each branch casts owner, model and holder to its
 * own types, so the owner and models must match the viewType or the casts throw. Types 0 to 2
 * cover the questionnaire submit row, the blood pressure list header and the chart. Any other
 * value binds one blood pressure reading.
 */
package com.health.yanhe.report

import android.app.Activity
import app.alnonia.AlnoNiaSpec
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import app.databinding.ReportBpListTitleBinding
import app.databinding.ReportPdfBpDataBinding
import app.databinding.ReportPdfBpListItemBinding
import app.databinding.ReportQuestionCommitBinding
import command.DeviceCommandSender
import logging.Logger3
import app.epoxy.models.BpDataModel
import app.epoxy.models.HealthReportPdfBpListItemModel
import utils.clickWithTrigger

class ReportBindingHandler(private val owner: Any, private val viewType: Int) :
    OnModelBoundListener<EpoxyModel<Any>, Any> {


    override fun onModelBound(model: EpoxyModel<Any>, holder: Any, position: Int) {
        when (viewType) {
            0//问卷问题发送
            -> {
                val activity = owner as HealthAskDetailActivity
                holder as DataBindingEpoxyModel.DataBindingHolder
                // Sends a time sync and logs the current time every time this row is bound, and a
                // row can be bound more than once.
                DeviceCommandSender.syncTime()
                Logger3.withTag(activity.tag).log("syncTime ${System.currentTimeMillis()}")
                val binding = (holder).dataBinding as ReportQuestionCommitBinding
                binding.btnReport.clickWithTrigger {
                    askDetailReportAction(activity)
                }

            }
            1//bp 列表标题数据
            -> {
                val activity = owner as HealthReportDetailActivity
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as ReportBpListTitleBinding
                // Each header shows its unit on a second line under the title.
                binding.tvBpTitle.text = activity.getString(R.string.FA0659) + "\nmmHg"
                binding.tvPulseTitle.text = activity.getString(R.string.pulse) + "\nbpm"
            }
            2//Bp 折线图
            -> {
                val bpTypeViewConfig = owner as AlnoNiaSpec
                val pc = model as BpDataModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as ReportPdfBpDataBinding
                // In this branch the owner is the chart spec, and it is passed to the chart along
                // with the model's points.
                binding.bpChar.setChartData(bpTypeViewConfig, pc.list(), null)
            }
            else -> {
                val activity = owner as Activity
                val pc = model as HealthReportPdfBpListItemModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder).dataBinding as ReportPdfBpListItemBinding
                val data = pc.bloodPressure
                // dayTimestamp is in seconds, and multiplying by the Long literal 1000L gives
                // milliseconds as a Long, so 1,000 seconds become 1,000,000 ms.
                binding.tvDate.text =
                    ReportHelper.shortDateFormat.format(data.dayTimestamp * 1000L)
                binding.tvTime.text =
                    ReportHelper.timeFormat.format(data.dayTimestamp * 1000L)
                binding.tvHighPressure.text = data.highPressure.toString()
                binding.tvLowPressure.text = data.lowPressure.toString()
                // A pulse of 0 shows the default placeholder string instead of the digit 0.
                binding.tvPulse.text = if (data.pulse == 0) activity.getString(R.string.health_default_value) else data.pulse.toString()
                binding.tvStatus.text = data.statusText
                // An rt of 0 picks the smartwatch icon, and any other value picks the manual input
                // icon.
                binding.ivSource.setBackgroundResource(if (data.rt == 0) R.drawable.icon_smartwatch else R.drawable.icon_manualinput)
            }
        }
    }
}
