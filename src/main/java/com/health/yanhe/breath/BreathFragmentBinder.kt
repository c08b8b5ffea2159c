/*
 * Binds two kinds of breath rows by type and reports day-row visibility. Type 1 wires a calendar
 * header's arrows to the month fragment. Any other type loads the week chart from the bound model
 * and connects it to the week fragment's selection, time and time-index listeners. Visibility
 * always goes to a BreathDayFrag, so the stored fragment must be that class for the visibility
 * role and must match the type's cast when binding.
 */
package com.health.yanhe.breath

import androidx.fragment.app.Fragment
import click.throttleClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.v0_2
import databinding.HealthDataDetalBreathWeekCharItemBinding
import app.databinding.ImageTextBinding
import models.HealthDataDetalBreathWeekCharItemModel

class BreathFragmentBinder(@JvmField val fragment: Fragment, @JvmField val type: Int) :
    OnModelVisibilityStateChangedListener<EpoxyModel<Any>, Any>,
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (type) {
            1 -> {
                fragment as BreathMonthFrag
                val binding = itemView.dataBinding as ImageTextBinding

                binding.iconCalendarChooesLeft.throttleClick { fragment.breathMonthCalendarLeftClick() }
                binding.iconCalendarChooesRight.throttleClick { fragment.breathMonthCalendarRightClick() }

            }
            else -> {
                fragment as BreathWeekFrag
                model as HealthDataDetalBreathWeekCharItemModel
                val binding = itemView.dataBinding as HealthDataDetalBreathWeekCharItemBinding
                binding.clVipLimit.throttleClick { }

                // With no selected item the slider falls back to index 0.
                val selectedIndex = model.selectedItem()?.index ?: 0
                // 数据或时间变化时才刷新图表
                if (model.list() != binding.breathChart.breathItems
                    || model.time() != binding.breathChart.lastSelectedId
                ) {
                    // This runs only when the model's list is unequal to the chart's items or its
                    // time changed, so rebinding the same data skips the copy and redraw.
                    binding.breathChart.selectedIndex = selectedIndex
                    binding.breathChart.breathItems.clear()
                    binding.breathChart.breathItems.addAll(model.list())

                    // Slider x is the index times the day width plus the chart start; for example,
                    // index 2, width 50 and start 30 give 130.
                    binding.breathChart.sliderX = binding.breathChart.dayWidth * selectedIndex + binding.breathChart.chartStartX
                    binding.breathChart.postInvalidate()
                }
                binding.breathChart.lastSelectedId = model.time()
                binding.breathChart.onItemSelectedListener = fragment.breathWeekFragSelectListener()
                binding.breathChart.setOnxTimeListener(fragment.breathWeekFragTimeListener())
                // The index listener is built from this model and renewed on every bind, so it
                // follows whichever model the recycled view now shows.
                binding.breathChart.setOnxTimeIndexListener(fragment.breathWeekFragTimeIndexListener(model))

            }
        }

    }

    override fun onVisibilityStateChanged(model: EpoxyModel<Any>, itemView: Any, position: Int) {
        fragment as BreathDayFrag
        // Every visibility state except 1 is reported to the day fragment as true.
        itemView as v0_2
        // 1 为不可见状态
        fragment.onDayItemVisibilityChanged(position != 1, itemView.c())
    }
}
