/*
 * Hooks a calendar header row into the breath fragments. On bind, the row's left and right arrows
 * call the day fragment's calendar handlers. On a visibility change, the row's state goes to the
 * week fragment. The stored fragment must match the cast in whichever callback Epoxy calls, or a
 * ClassCastException is thrown.
 */
package com.health.yanhe.breath

import androidx.fragment.app.Fragment
import click.throttleClick
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.v0_2
import app.databinding.ImageTextBinding

class BreathCalendarNavBinder(@JvmField val fragment: Fragment) :
    OnModelVisibilityStateChangedListener<EpoxyModel<Any>, Any>,
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        fragment as BreathDayFrag

        val binding = itemView.dataBinding as ImageTextBinding

        binding.iconCalendarChooesLeft.throttleClick { fragment.breathDayCalendarLeftClick() }
        binding.iconCalendarChooesRight.throttleClick { fragment.breathDayCalendarRightClick() }
    }

    /**
     * The third argument carries Epoxy's visibility state despite its name, so every state other
     * than 1 reaches the week fragment as true.
     */
    override fun onVisibilityStateChanged(model: EpoxyModel<Any>, itemView: Any, position: Int) {
        fragment as BreathWeekFrag
        itemView as v0_2
        // 1 为不可见状态
        fragment.onWeekItemVisibilityChanged(position != 1, itemView.c())
    }
}
