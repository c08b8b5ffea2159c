/*
 * Binds breath chart and tip rows by type and forwards row visibility. Type 0 loads the day chart
 * from the bound model and hands it the day fragment's selection listener. Other types put a fixed
 * string from BreathDspActivity into a tip row. Visibility changes always go to a BreathMonthFrag,
 * so tar must be that class for the visibility role and must match the type's cast when binding.
 */
package com.health.yanhe.breath

import click.throttleClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.v0_2
import com.health.yanhe.doctornew.R
import databinding.BreathTipItemBinding
import databinding.HealthDataDetalBreathDayCharItemBinding
import app.epoxy.models.HealthDataDetalBreathDayCharItemModel

class BreathEpoxyAction(@JvmField val tar: Any, @JvmField val type: Int) :
    OnModelVisibilityStateChangedListener<EpoxyModel<Any>, Any>,
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (type) {
            0 -> {
                tar as BreathDayFrag
                val managerState = model as HealthDataDetalBreathDayCharItemModel
                val binding = itemView.dataBinding as HealthDataDetalBreathDayCharItemBinding

                binding.clVipLimit.throttleClick { }
                // A model with no selected item puts the selection on index 0, the first column.
                val selectedIndex = managerState.selectedItem()?.index ?: 0
                // 数据或时间变化时才刷新图表
                if (managerState.list() != binding.breathChart.dataPoints
                    || managerState.time() != binding.breathChart.lastSelectedTime
                ) {
                    // This runs only when the model's list is unequal to the chart's points or its
                    // time differs, so rebinding identical data skips the copy and redraw.
                    binding.breathChart.selectedValue = selectedIndex
                    binding.breathChart.dataPoints.clear()
                    binding.breathChart.dataPoints.addAll(managerState.list())
                    // Selected x is the index times the column interval plus the offset; for
                    // example, index 3, interval 40 and offset 20 give 140.
                    binding.breathChart.selectedX = (binding.breathChart.xInterval * selectedIndex + binding.breathChart.xOffset)
                    binding.breathChart.postInvalidate()
                }
                // The time and listener are written on every bind, so the next comparison sees
                // this model's time even when no redraw happened.
                binding.breathChart.lastSelectedTime = managerState.time()
                binding.breathChart.onSelectListener = tar.breathDayFragSelectListener()
            }
            else -> {
                val binding = itemView.dataBinding as BreathTipItemBinding
                binding.tvTip.text = (tar as BreathDspActivity).getString(R.string.FA0373)
            }
        }
    }

    override fun onVisibilityStateChanged(model: EpoxyModel<Any>, itemView: Any, position: Int) {
        tar as BreathMonthFrag
        itemView as v0_2
        // 1 为不可见状态
        tar.onMonthItemVisibilityChanged(position != 1, itemView.c())
    }
}
