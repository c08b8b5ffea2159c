/*
 * Binds the month chart or the year calendar header, chosen by type. Type 0 copies the bound
 * model's list and time into the month chart and connects the month fragment's selection and time
 * listeners. Any other type wires the header arrows to the year fragment's calendar handlers. The
 * stored fragment must be a BreathMonthFrag for type 0 and a BreathYearFrag otherwise, or the cast
 * throws.
 */
package com.health.yanhe.breath

import androidx.fragment.app.Fragment
import click.throttleClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.HealthDataDetalBreathMonthCharItemBinding
import app.databinding.ImageTextBinding
import models.HealthDataDetalBreathMonthCharItemModel

class BreathMonthYearBinder(@JvmField val fragment: Fragment, @JvmField val type: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (type) {
            0 -> {
                fragment as BreathMonthFrag
                model as HealthDataDetalBreathMonthCharItemModel
                val binding = itemView.dataBinding as HealthDataDetalBreathMonthCharItemBinding
                binding.clVipLimit.throttleClick { }

                // A missing selection places the slider on index 0.
                val selectedIndex = model.selectedItem()?.index ?: 0
                // 数据或时间变化时才刷新图表
                if (model.list() != binding.breathChart.dataItems
                    || model.time() != binding.breathChart.currentXData
                ) {
                    // This is reached only if the list differs by equality or the time differs
                    // from the chart's current x data, so unchanged rebinds skip the redraw.
                    binding.breathChart.selectedIndex = selectedIndex
                    binding.breathChart.dataItems.clear()
                    binding.breathChart.dataItems.addAll(model.list())

                    // The x data is set before the slider position, so the chart already holds
                    // this model's time when it redraws.
                    binding.breathChart.setXData(model.time())
                    // For example, index 4 with unit 25 and start 10 puts the slider at 110.
                    binding.breathChart.sliderX =
                        selectedIndex * binding.breathChart.xUnit + binding.breathChart.xStart
                    binding.breathChart.postInvalidate()
                }
                // This is stored on every bind so the next rebind compares against this model's
                // time.
                binding.breathChart.currentXData = model.time()
                binding.breathChart.onItemSelectedListener = fragment.breathMonthFragSelectListener()
                binding.breathChart.setOnxTimeListener(fragment.breathMonthFragTimeListener())

            }
            else -> {
                fragment as BreathYearFrag
                val binding = itemView.dataBinding as ImageTextBinding

                binding.iconCalendarChooesLeft.throttleClick { fragment.breathYearCalendarLeftClick() }
                binding.iconCalendarChooesRight.throttleClick { fragment.breathYearCalendarRightClick() }
            }
        }
    }
}
