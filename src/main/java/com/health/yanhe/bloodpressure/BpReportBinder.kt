/*
 * Binds Epoxy rows in the blood pressure report by kind. Kind 0 draws the data chart. Kind 1
 * writes one record's value text and color. Any other kind sets the more-tip text by level and
 * attaches the year tip click. Each branch casts model and holder to its expected types, so an
 * instance must be used only with its matching model and layout.
 */
package com.health.yanhe.bloodpressure

import android.view.ViewGroup
import click.setOnClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.report.ReportHelper
import databinding.HealthDataDetalBpMoreItemBinding
import databinding.HealthDataDetalListBpItemBinding
import databinding.HealthReportBpDataShowViewBinding
import app.epoxy.models.BloodPressureDataShowModel
import app.epoxy.models.BpRecordModel
import app.epoxy.models.BpSpaceModel
import res.ResUtils
import app.util3.CommonUtils

class BpReportBinder(
    val kind: Int,
) : OnModelBoundListener<EpoxyModel<*>, Any> {

    override fun onModelBound(model: EpoxyModel<*>, holder: Any, position: Int) {
        when (kind) {
            0 -> {
                val cardModel = model as BloodPressureDataShowModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthReportBpDataShowViewBinding
                // The chart's top margin is forced to 0. The params are assigned back so the view
                // picks up the change, since editing the params object alone does not re-lay the
                // view out.
                with(binding.chart.layoutParams as ViewGroup.MarginLayoutParams) {
                    topMargin = 0
                    binding.chart.layoutParams = this
                }

                // The renderer spec depends on the reading type, so charts of different types draw
                // with different specs.
                val spec = ReportHelper.createChartRenderer(cardModel.bpType().toInt(), true)
                val list = cardModel.list()
                val current = cardModel.current

                // Spec, points and current selection are handed over in one call rather than set
                // piece by piece.
                binding.chart.setData(spec, list, current)
            }

            1 -> {
                // Unlike the day list row, this only sets text and color: no background, selection
                // or click.
                val cardModel = model as BpRecordModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthDataDetalListBpItemBinding
                binding.bpValue.text = CommonUtils.getBpStringForType(
                    cardModel.reading.highPressure,
                    cardModel.reading.lowPressure,
                    cardModel.bpType().toInt()
                )
                binding.bpValue.setTextColor(
                    CommonUtils.getBpColorForType(
                        cardModel.reading.highPressure,
                        cardModel.reading.lowPressure,
                        cardModel.bpType().toInt()
                    )
                )
            }

            else -> {
                // Covers MORE_TIP (kind 2) and any other kind. Levels 1 to 3 pick the _en, _eu and
                // _jp strings; any other level uses the plain string.
                val cardModel = model as BpSpaceModel
                val binding = (holder as DataBindingEpoxyModel.DataBindingHolder)
                    .dataBinding as HealthDataDetalBpMoreItemBinding
                binding.tvMoreTip.text = ResUtils.getString(
                    when(cardModel.level) {
                        1-> R.string.bp_tip_level_more_en
                        2-> R.string.bp_tip_level_more_eu
                        3-> R.string.bp_tip_level_more_jp
                        else -> R.string.bp_tip_level_more
                    }
                )
                binding.tvMoreTip.setOnClick(action = YearMoreTipAction())
            }
        }
    }

    /**
     * Each constant fixes one kind; MORE_TIP's 2 reaches the else branch.
     */
    companion object {
        @JvmField
        val DATA_SHOW = BpReportBinder(0)
        @JvmField
        val LIST_ITEM = BpReportBinder(1)
        @JvmField
        val MORE_TIP = BpReportBinder(2)
    }
}
