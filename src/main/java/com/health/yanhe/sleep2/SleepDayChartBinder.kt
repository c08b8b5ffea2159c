/*
 * Binds the sleep day chart item and relays the chart's visibility changes. On bind it queues a
 * HealthTask on the chart view, built from the binding, the model and the selected index. Segment
 * taps go to the day fragment's view model.
 */
package com.health.yanhe.sleep2

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.n0_2
import com.airbnb.epoxy.v0_2
import com.health.yanhenew.databinding.SleepDayCharItemBinding
import app.epoxy.models.SleepDayCharItemModel
import app.sleep.HealthTask
import app.view.click

/**
 * onModelBound requires a SleepDayFrag2, while the visibility callback only acts when fragment
 * is a SleepYearFrag2.
 */
class SleepDayChartBinder(
    val fragment: Fragment
): OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnModelVisibilityStateChangedListener<n0_2, v0_2> {

    /**
     * Passes false when index is 1 and true for every other index, together with holder.c().
     */
    override fun onVisibilityStateChanged(controller: n0_2, holder: v0_2, index: Int) {
        (fragment as? SleepYearFrag2)?.onVisibilityChanged(index != 1, holder.c())
    }


    override fun onModelBound(
        controller: DataBindingEpoxyModel,
        holder: DataBindingEpoxyModel.DataBindingHolder,
        index: Int
    ) {
        fragment as SleepDayFrag2
        controller as SleepDayCharItemModel

        // [SleepDayFrag2.epoxyController]
        (holder.dataBinding as SleepDayCharItemBinding).run {
            clVipLimit.click { }

            // With no selected item, index 0 is used. post queues the task on the view's message
            // queue, so it runs after this bind returns.
            val i = controller.selectItem?.index ?: 0
            chartView.post(HealthTask(this, controller, i))
            // Assigned on every bind, so a recycled chart view only ever reports to the fragment
            // it was bound with most recently.
            chartView.onSegmentSelectedListener = {
                fragment.viewModel.onFlagClicked(it)
            }
        }
    }
}
