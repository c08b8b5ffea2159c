/*
 * Copies a pressure model into a data-bound item and points the item's controls at listener
 * objects built around the fragment. For the chart, records, time and selected index are moved
 * into the chart view, which then calls back into the fragment through the record-selected and
 * time listeners. For the selector, the left and right arrows get PressureYearPrevClick and
 * PressureYearNextClick made for the fragment.
 */
package com.health.yanhe.pressure2

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.OnModelBoundListener
import databinding.CommonTimeSelect2Binding
import databinding.HealthDataDetalPressureMonthCharItemBinding
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.PressureMonthEpoxyModel
import ui2.bindClick

// type 0 binds the month chart of PressureMonthFrag, any other type the time selector of PressureYearFrag
class PressureMonthEpoxyBinder(private val fragment: Fragment, private val type: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder> {
    override fun onModelBound(data: DataBindingEpoxyModel, v: DataBindingHolder, position: Int) {
        when (type) {
            0 -> {
                val f = fragment as PressureMonthFrag
                val m = data as PressureMonthEpoxyModel
                val b = v.dataBinding as HealthDataDetalPressureMonthCharItemBinding
                b.clVipLimit.bindClick(PressureMonthVipClick)
                // With no selected record the selection falls back to index 0.
                val selectedIndex = m.selected()?.index ?: 0
                val chart = b.chart
                val list = m.list()
                val time = m.time()
                // the chart is only reloaded when its records or its time changed
                if (list != chart.records || time != chart.xTime) {
                    chart.selectIndex = selectedIndex
                    // records is cleared and refilled rather than replaced, so the chart keeps its
                    // own list object.
                    chart.records.clear()
                    chart.records.addAll(list)
                    chart.setXData(time)
                    // For example, with itemWidth 20, startX 10 and index 3, selectX is 20 * 3 +
                    // 10 = 70.
                    chart.selectX = chart.itemWidth * selectedIndex + chart.startX
                    chart.postInvalidate()
                }
                // xTime is written on every bind, after the comparison, so the next bind compares
                // against this time.
                chart.xTime = time
                // Listeners are set on every bind, reloaded or not, so a recycled chart calls back
                // into the fragment of the current binding.
                b.chart.onRecordSelectedListener = PressureMonthRecordSelect(f)
                b.chart.setOnxTimeListener(PressureMonthTimeChange(f))
            }
            else -> {
                val f = fragment as PressureYearFrag
                val m = data as CommonTimeSelect2BindingModel
                val b = v.dataBinding as CommonTimeSelect2Binding
                b.iconCalendarChooesLeft.bindClick(PressureYearPrevClick(f))
                b.iconCalendarChooesRight.bindClick(PressureYearNextClick(f))
            }
        }
    }
}
