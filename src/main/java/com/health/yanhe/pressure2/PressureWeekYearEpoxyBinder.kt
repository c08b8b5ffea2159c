/*
 * Copies a pressure model into a data-bound item and points the item's controls at listener
 * objects built around the fragment. The week selector's arrows get PressureWeekPrevClick and
 * PressureWeekNextClick. The year chart receives records, time and selected index, then three
 * listeners that call back into the fragment. Unlike the month binder, the reload here never calls
 * setXData, so the time reaches the chart only through xTime.
 */
package com.health.yanhe.pressure2

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.OnModelBoundListener
import databinding.CommonTimeSelect2Binding
import databinding.HealthDataDetalPressureYearCharItemBinding
import app.epoxy.models.CommonTimeSelect2BindingModel
import app.epoxy.models.PressureYearEpoxyModel
import ui2.bindClick

// type 0 binds the time selector of PressureWeekFrag, any other type the year chart of PressureYearFrag
class PressureWeekYearEpoxyBinder(private val fragment: Fragment, private val type: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingHolder> {

    override fun onModelBound(data: DataBindingEpoxyModel, v: DataBindingHolder, position: Int) {
        when (type) {
            0 -> {
                val f = fragment as PressureWeekFrag
                val m = data as CommonTimeSelect2BindingModel
                // The casts are unchecked; a week fragment paired with another layout throws
                // ClassCastException.
                val b = v.dataBinding as CommonTimeSelect2Binding
                b.iconCalendarChooesLeft.bindClick(PressureWeekPrevClick(f))
                b.iconCalendarChooesRight.bindClick(PressureWeekNextClick(f))
            }
            else -> {
                val f = fragment as PressureYearFrag
                val m = data as PressureYearEpoxyModel
                val b = v.dataBinding as HealthDataDetalPressureYearCharItemBinding
                b.clVipLimit.bindClick(PressureYearVipClick)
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
                    // For example, with itemWidth 30, startX 5 and index 2, selectX is 30 * 2 + 5
                    // = 65.
                    chart.selectX = chart.itemWidth * selectedIndex + chart.startX
                    chart.postInvalidate()
                }
                // xTime is written on every bind, after the comparison, so the next bind compares
                // against this time.
                chart.xTime = time
                b.chart.onRecordSelectedListener = PressureYearRecordSelect(f)
                b.chart.setOnxTimeListener(PressureYearTimeChange(f))
                // Only the year chart gets an index listener, and it is built from the bound model
                // as well as the fragment.
                b.chart.setOnxTimeIndexListener(PressureYearIndexChange(m,f))
            }
        }
    }
}
