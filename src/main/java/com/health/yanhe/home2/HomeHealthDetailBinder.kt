/*
 * Fills the home page's health summary cards when Epoxy binds them, choosing the card by the type
 * that each shared companion instance carries: add device, heat, pressure, sleep, step, and breath
 * for type 5 or any other value. Each branch casts the model and binding to the class that card
 * needs, so a binder attached to another model throws ClassCastException. The cards other than add
 * device all get the same fixed, even pixel height. They push the model's item into their chart or
 * gauge and hand taps to a per-card click function with the holder and model.
 */
package com.health.yanhe.home2

import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.AppHolder
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.breath.widget.HomeBreathDayViewChar2
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.newui.SmallHeatView
import com.health.yanhe.views.HealthHomeBaseChartView
import com.health.yanhe.views.HealthScopeChartView
import com.health.yanhe.views.HeatlhStepCircleProgress
import com.health.yanhe.views.data.SleepScopeData
import databinding.HealthFragmentItemPressure2Binding
import databinding.HomeHealthAddDeviceItemBinding
import extensions.click
import app.helper.DensityUtils
import app.helper.DurationSpanUtils
import models.HealthFragmentItemBreathModel
import models.HealthFragmentItemHeatModel
import models.HealthFragmentItemPressureModel
import app.epoxy.models.HealthFragmentItemStepModel
import models.HomeHealthAddDeviceItemModel
import app.epoxy.models.SleepItemModel

class HomeHealthDetailBinder(
    val type: Int
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        binding: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (type) {
            0 -> {
                model as HomeHealthAddDeviceItemModel
                val itemBinding: HomeHealthAddDeviceItemBinding = binding.dataBinding as HomeHealthAddDeviceItemBinding
                // Requires a StaggeredGridLayoutManager parent; full span puts the add-device card
                // across every column.
                val lp = binding.dataBinding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lp.isFullSpan = true
                // set on click
                itemBinding.btnAddDevice.click(delay = true) {
                    addDeviceClick.invoke(binding)
                }
            }

            1 -> {
                model as HealthFragmentItemHeatModel
                // The pixel value of 208 dp is rounded up to an even number, so 547 px becomes 548
                // and 546 stays 546.
                binding.dataBinding.root.layoutParams.height =
                    DensityUtils.dp(208f).toInt() + DensityUtils.dp(208f).toInt() % 2
                // set on click
                binding.dataBinding.root.click(delay = true) {
                    heatClick(binding, model).invoke(it)
                }
                val nv: SmallHeatView = binding.dataBinding.root.findViewById(R.id.iv_level)
                // Null data is passed on as an empty list rather than skipped.
                model.item.data?.let {
                    nv.setData(it)
                } ?: nv.setData(emptyList())
            }

            2 -> {
                model as HealthFragmentItemPressureModel
                binding.dataBinding.root.layoutParams.height =
                    DensityUtils.dp(208f).toInt() + DensityUtils.dp(208f).toInt() % 2

                val itemBinding: HealthFragmentItemPressure2Binding =
                    binding.dataBinding as HealthFragmentItemPressure2Binding
                itemBinding.pressureView.setValue(model.item.value)

                // Maps the value onto a needle angle of (value - 50) / 50 * 90 degrees: 0 gives
                // -90, 50 gives 0 and 100 gives 90.
                itemBinding.needle.setRotation((model.item.value - 50) / 50f * 90)
                // set on click
                itemBinding.root.click(true) {
                    pressureClick(model, binding).invoke(it)
                }

            }

            3 -> {
                model as SleepItemModel
                binding.dataBinding.root.layoutParams.height =
                    DensityUtils.dp(208f).toInt() + DensityUtils.dp(208f).toInt() % 2

                // The view is looked up as HealthScopeChartView but held as its
                // HealthHomeBaseChartView base type.
                val view: HealthHomeBaseChartView =
                    binding.dataBinding.root.findViewById<HealthScopeChartView>(R.id.sleep_view)
                // With value 0 or null data (no night, e.g. after sign-out), the reused card shows none ("-- h -- min").
                if (model.item.value == 0f || model.item.data == null) {
                    view.setData(null)
                    binding.dataBinding.root.findViewById<TextView>(R.id.tv_value)
                        .setText(DurationSpanUtils.buildHealthDurationSpan(AppHolder.application, 0))
                } else {
                    // Here the data is cast to SleepScopeData, and the value is truncated to an
                    // Int for the duration text, so 7.9 becomes 7.
                    view.setData((model.item.data as SleepScopeData))
                    binding.dataBinding.root.findViewById<TextView>(R.id.tv_value)
                        .setText(
                            DurationSpanUtils.buildHealthDurationSpan(
                                AppHolder.application,
                                model.item.value.toInt()
                            )
                        )
                }
                // set on click
                binding.dataBinding.root.click(true) {
                    sleepClick(binding, model).invoke(it)
                }

            }

            4 -> {
                model as HealthFragmentItemStepModel
                binding.dataBinding.root.layoutParams.height =
                    DensityUtils.dp(208f).toInt() + DensityUtils.dp(208f).toInt() % 2
                // set on click
                binding.dataBinding.root.click(delay = true) {
                    stepClick(binding, model).invoke(it)
                }
                val v =
                    binding.dataBinding.root.findViewById<HeatlhStepCircleProgress>(R.id.cp_progress)
                // Maximum and unit are set before the value. The hint is empty only when the item
                // reports data; otherwise it shows the no_data_tip string.
                v.setMaxValue(model.item.maxValue)
                v.setUnit(model.item.unit)
                v.setValue(model.item.value)
                v.setValue(model.item.value)
                v.hint =
                    if (model.item.hasData()) "" else binding.dataBinding.root.context.getString(R.string.no_data_tip)
                v.valueText = model.item.getValueText()
            }

            else -> {
                model as HealthFragmentItemBreathModel
                binding.dataBinding.root.layoutParams.height =
                    DensityUtils.dp(208f).toInt() + DensityUtils.dp(208f).toInt() % 2
                // set on click
                binding.dataBinding.root.click(delay = true) {
                    breathClick(binding, model).invoke(it)
                }

                val hbdvc = binding.dataBinding.root.findViewById<HomeBreathDayViewChar2>(R.id.hr_view)
                model.item.data?.let { d->
                    // largest breath value, never below 0
                    val maxsp = d.fold(0) { acc, point -> maxOf(point.breath, acc) }
                    // The chart's maximum sits 8 below the largest breath value, so 20 gives 12.
                    // It gives -8 when every point is 0 or below, or when the list is empty.
                    hbdvc.maxValue = maxsp - 8f
                    // Clearing before adding replaces the old points instead of appending to them,
                    // and postInvalidate schedules the redraw. With null data none of this runs
                    // and the chart keeps its state.
                    hbdvc.dataPoints.clear()
                    hbdvc.dataPoints.addAll(d)
                    hbdvc.postInvalidate()
                }
            }
        }


    }

    companion object {
        /**
         * 添加设备
         */
        val addDevice = HomeHealthDetailBinder(0)

        /**
         * 热量信息
         */
        val heatRate = HomeHealthDetailBinder(1)

        /**
         * 压力信息
         */
        val pressure = HomeHealthDetailBinder(2)

        /**
         * 睡眠信息
         */
        @JvmField
        val sleep = HomeHealthDetailBinder(3)

        /**
         * 步数信息
         */
        @JvmField
        val step = HomeHealthDetailBinder(4)

        /**
         * 呼吸信息
         */
        val breath = HomeHealthDetailBinder(5)
    }

}
