/*
 * Attaches fragment behaviour to bound chart rows, with kind choosing the fragment type. Kind 0
 * and every kind other than 2 attach a title click. Kind 2 feeds the week chart its points,
 * selection, axis scale and listeners. Visibility events are passed to a month fragment.
 */
package com.health.yanhe.heat2

import androidx.fragment.app.Fragment
import app.epoxy.models.HeatWeekChartModel
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.ModelGroupHolder
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.health.yanhenew.databinding.HealthDataDetalHeatWeekCharItemBinding
import com.health.yanhenew.databinding.HeatHealthDataDetalCardItemBinding
import utils.clickWithBounce

class KcalChartBindCallback(
    val fragment:Fragment,
    val kind:Int
): OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnModelVisibilityStateChangedListener<EpoxyModelGroup, ModelGroupHolder> {
    override fun onVisibilityStateChanged(
        epoxyModel: EpoxyModelGroup,
        holder: ModelGroupHolder,
        vs: Int
    ) {
        // This method works only when the fragment is a KcalMonthFrag, whatever kind was given;
        // every state other than 1 is reported as visible.
        val f = fragment as KcalMonthFrag
        // 1 is the invisible state
        f.onVisibilityChanged(vs != 1, holder.rootView)
    }

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        view: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when(kind){
            0->{
                val f = fragment as KcalDayFrag
                val binding = view.dataBinding as HeatHealthDataDetalCardItemBinding
                binding.tvTitle.clickWithBounce {
                    f.onTitleClick()
                }

            }

            2 -> {
                val f = fragment as KcalWeekFrag
                val weekChartModel = model as HeatWeekChartModel
                val binding = view.dataBinding as HealthDataDetalHeatWeekCharItemBinding
                binding.clVipLimit.clickWithBounce {

                }
                // When nothing is selected, the chart and its slider fall back to the first point.
                val selectIndex = weekChartModel.selectedBean()?.index ?: 0
                val chart = binding.chart
                val points = weekChartModel.list()
                val selectedTimestamp = weekChartModel.selectedTimestamp()
                // Redraw only when the points or the selected time changed
                val needUpdate = points != chart.points || selectedTimestamp != chart.selectedTimestamp
                if (needUpdate) {
                    chart.selectedIndex = selectIndex
                    // The points are copied into the chart's own list rather than replacing it, so
                    // the next bind compares against this snapshot.
                    chart.points.clear()
                    chart.points.addAll(points)
                    // For example, index 3 with a spacing of 40 and a startX of 20 puts the slider
                    // at 140.
                    chart.sliderX = chart.pointSpacing * selectIndex + chart.startX
                    val max = chart.points.maxOfOrNull { point -> point.breath } ?: 0
                    // Y axis grows in steps of 3000
                    val scaleFactor = ((max / 3000) + 1).toFloat()
                    chart.maxY = 4 * scaleFactor * 1000
                    chart.yLabels = createYLabels(scaleFactor)
                    chart.postInvalidate()
                }
                // The timestamp is stored on every bind, even without a redraw, because the next
                // bind's check compares against it.
                chart.selectedTimestamp = selectedTimestamp
                // The listeners are set again on every bind so a recycled chart reports to this
                // model and fragment.
                binding.chart.onPointSelectedListener = KcalWeekPointSelectListener(f)
                binding.chart.setOnxTimeListener(KcalWeekXTimeListener(f))
                binding.chart.setOnxTimeIndexListener(KcalWeekXTimeIndexListener(weekChartModel,f))


            }

            else -> {
                val f = fragment as KcalYearFrag
                val binding = view.dataBinding as HeatHealthDataDetalCardItemBinding
                binding.tvTitle.clickWithBounce {
                    f.onTitleClick()
                }
            }
        }
    }

}
