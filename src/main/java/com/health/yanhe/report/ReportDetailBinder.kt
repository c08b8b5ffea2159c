/*
 * Fills rows for the report detail screens through Epoxy's bind callback, and also serves as a
 * pull-to-refresh listener. The kind picks the branch: 0 is the user profile card of the
 * ask-detail screen, 2 a blood-pressure chart, and any other value, 1 included, the risk-level
 * head driven by the report's aocrl score. Each branch casts owner to the type it needs. For
 * refresh, owner must be a no-argument function. One instance therefore serves binding or refresh
 * depending on what owner was given.
 */
package com.health.yanhe.report

import android.annotation.SuppressLint
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.HealthReportAskDetailInfoBinding
import app.databinding.HealthReportBpDataShowViewBinding
import app.databinding.HealthReportPdfRiskLevelHeadBinding
import app.epoxy.models.HealthReportAskDetailInfoModel
import app.epoxy.models.ReportPdfRiskLevelHeadModel
import app.helper.DensityUtils
import app.helper.ValueFormatter
import utils.AppHelper
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import app.AppContext
import click.ViewClickHelper
import units.weightUnit
import report.ReportState
import app.epoxy.models.BloodPressureDataShowModel
import app.alnonia.AlnoNiaSpec
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ReportDetailBinder(private val owner: Any, private val kind: Int) : OnModelBoundListener<EpoxyModel<Any>, Any>, OnRefreshListener {

    @SuppressLint("SetTextI18n")
    override fun onModelBound(model: EpoxyModel<Any>, boundObject: Any, position: Int) {
        // (The PDF export's risk-level head is ReportPdfPage3Builder's kind.)
        when (kind) {
            0 -> {
                val activity = owner as HealthAskDetailActivity
                val model = model as HealthReportAskDetailInfoModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportAskDetailInfoBinding
                // A null item leaves the profile texts as they were, but the edit button below is
                // wired either way.
                model.item?.let { user ->
                    binding.tvName.text = user.name
                    // Gender "0" shows male; any other value, null included, shows female.
                    binding.tvSex.text =
                        activity.getString(R.string.sex) + ":" + if ("0" == user.gender) {
                            activity.getString(R.string.male)
                        } else {
                            activity.getString(R.string.female)
                        }
                    AppHelper.loadUserAvatar(
                        activity,
                        user.gender,
                        user.headUrl,
                        binding.ivHead
                    )
                    // Height and weight follow the same rule. Null, empty or zero shows the
                    // not-set text. Unit 0 shows the stored number; any other unit converts it
                    // through DensityUtils first. A non-numeric string throws
                    // NumberFormatException from toFloat.
                    val showHeight = if (user.high == null || user.high.isEmpty() || user.high.toFloat() == 0f) {
                        AppContext.context.getString(R.string.bp_standard_not_setting)
                    } else if (user.unit == 0) {
                        ValueFormatter.format(user.high.toFloat()) + (DensityUtils.getHeightUnitLabel())
                    } else {
                        ValueFormatter.format(DensityUtils.convertHeight(user.high.toDouble()).toFloat()) + (DensityUtils.getHeightUnitLabel())
                    }
                    binding.tvHeight.text = activity.getString(R.string.height) + ":" + showHeight
                    val showWeight = if (user.weight == null || user.weight.isEmpty() || user.weight.toFloat() == 0f) {
                        AppContext.context.getString(R.string.bp_standard_not_setting)
                    } else if (user.unit == 0) {
                        ValueFormatter.format(user.weight.toFloat()) + (weightUnit())
                    } else {
                        ValueFormatter.format(DensityUtils.convertWeight(user.weight.toFloat()).toFloat()) + (weightUnit())
                    }

                    binding.tvWeight.text = activity.getString(R.string.weight) + ":" + showWeight
                    val profileInfo = ProfileInfo(
                        birthday = user.birthDay
                    )
                    // Age comes from a ProfileInfo built from the birthday alone, cut to a whole
                    // number by toInt.
                    binding.tvAge.text =
                        activity.getString(R.string.FA0797) + ":" + (profileInfo.nAge.toInt()) + activity.getString(
                            R.string.FA0798
                        )
                }
                // Opens the profile editor from the card, whatever the item holds.
                ViewClickHelper.onClick(binding.tvGoUser) {
                    activity.startActivity(
                        Intent(activity, UserInfoEditActivity::class.java)
                    )
                }
            }

            2 -> {
                val chartViewSpec = owner as AlnoNiaSpec
                val model = model as BloodPressureDataShowModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportBpDataShowViewBinding
                // Owner supplies the chart spec here, and the model supplies the readings.
                binding.bpChar.setChartData(
                    chartViewSpec,
                    model.list,
                    null
                )
            }

            else -> {
                val reportState = owner as ReportState
                val model = model as ReportPdfRiskLevelHeadModel
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as HealthReportPdfRiskLevelHeadBinding
                // The text and the indicator position both come from aocrl through ReportHelper.
                // horizontalBias places the indicator between its constraints, 0 at the start and
                // 1 at the end. The params are set back on the view so the layout picks up the
                // change.
                binding.tvRiskLevel.text = ReportHelper.getScoreText(reportState.reportDetail!!.report.aocrl)
                val constraintLayoutParams = binding.riskIndicator.layoutParams as ConstraintLayout.LayoutParams
                constraintLayoutParams.horizontalBias = ReportHelper.getScoreAlpha(reportState.reportDetail!!.report.aocrl)
                binding.riskIndicator.layoutParams = constraintLayoutParams
            }
        }
    }

    /**
     * Reloads by invoking owner as a Function0 and ignores its return value; an owner that isn't a
     * function throws ClassCastException.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val reportLoad = owner as Function0<*>
        reportLoad.invoke()
    }
}
