/*
 * Binds the week calendar header or the year chart, chosen by type. Type 0 wires the header arrows
 * to the week fragment's calendar handlers. Any other type copies the model's list into the year
 * chart and connects the year fragment's time-change, time and time-index listeners. The stored
 * fragment must be a BreathWeekFrag for type 0 and a BreathYearFrag otherwise, or the cast throws
 * ClassCastException.
 */
package com.health.yanhe.breath

import androidx.fragment.app.Fragment
import click.throttleClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthDataDetalBreathYearCharItemBinding
import app.databinding.ImageTextBinding
import models.HealthDataDetalBreathYearCharItemModel

class BreathWeekYearBinder(@JvmField val fragment: Fragment, @JvmField val type: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (type) {
            0 -> {
                fragment as BreathWeekFrag
                val binding = itemView.dataBinding as ImageTextBinding

                binding.iconCalendarChooesLeft.throttleClick { fragment.breathWeekCalendarLeftClick() }
                binding.iconCalendarChooesRight.throttleClick { fragment.breathWeekCalendarRightClick() }
            }
            else -> {
                fragment as BreathYearFrag
                model as HealthDataDetalBreathYearCharItemModel
                val binding = itemView.dataBinding as HealthDataDetalBreathYearCharItemBinding
                binding.clVipLimit.throttleClick { }
                // If no item is selected, index 0 is used.
                val selectedIndex = model.selectedItem()?.index ?: 0
                // 数据或时间变化时才刷新图表
                if (model.list() != binding.breathChart.breathItems
                    || model.time() != binding.breathChart.lastSelectedId
                ) {
                    // This is skipped when the list is equal to the chart's items and the time
                    // matches, so redraws happen only on new data or a new period.
                    binding.breathChart.selectedIndex = selectedIndex
                    binding.breathChart.breathItems.clear()
                    binding.breathChart.breathItems.addAll(model.list())
                    // For example, index 5 with day width 20 and start 40 puts the slider at 140.
                    binding.breathChart.sliderX =
                        selectedIndex * binding.breathChart.dayWidth + binding.breathChart.chartStartX
                    binding.breathChart.postInvalidate()
                }
                // This is written on every bind so the next comparison sees this model's time even
                // without a redraw.
                binding.breathChart.lastSelectedId = model.time()
                binding.breathChart.onTimeChangedListener = fragment.breathYearFragSelectListener()
                binding.breathChart.setOnxTimeListener(fragment.breathYearFragTimeListener())
                // The index listener takes the current model, so it is rebuilt on each bind to
                // match the row being shown.
                binding.breathChart.setOnxTimeIndexListener(fragment.breathYearFragTimeIndexListener(model))
            }
        }
    }
}
