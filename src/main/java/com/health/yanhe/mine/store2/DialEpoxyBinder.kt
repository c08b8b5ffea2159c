/*
 * Sets up clicks and layout when Epoxy binds a dial row, with the behaviour chosen by the kind
 * given at construction. Kind 0 expects a DialCustomModel in a DialCustomFragment with a
 * DailCustomFontBinding. Any other kind expects a DialWatchItemBindingModel in a DialMineFragment2
 * and loads that dial's image. If the fragment, model or binding does not match the kind, the
 * casts throw ClassCastException.
 */
package com.health.yanhe.mine.store2

import androidx.fragment.app.Fragment
import android.view.ViewGroup
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.mine.store.DialManagerActivity
import databinding.DailCustomFontBinding
import databinding.DialWatchItemBinding
import models.DialCustomModel
import app.epoxy.models.DialWatchItemBindingModel
import ui2.ViewClickHelper
import app.helper.DensityUtils

class DialEpoxyBinder(
    private val fragment: Fragment,
    private val kind: Int,
) : OnModelBoundListener<EpoxyModel<Any>, Any> {
    override fun onModelBound(model: EpoxyModel<Any>, boundObject: Any, position: Int) {
        when (kind) {
            0 -> {
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as DailCustomFontBinding
                val b = fragment as DialCustomFragment
                val x = model as DialCustomModel
                ViewClickHelper.click(binding.ivTop, false, dialCustomTopClick(b))
                // The three bars get a 30dp top margin, and the middle and bottom images get click
                // handlers, only when this check passes; first throws NoSuchElementException if no
                // option is selected.
                if (x.item.options.first { it.selected }.selected) {
                    val marginPx = DensityUtils.dp2px(30f).toInt()
                    binding.topBar.layoutParams = (binding.topBar.layoutParams as (ViewGroup.MarginLayoutParams)).also { it.topMargin = marginPx }
                    binding.middleBar.layoutParams = (binding.middleBar.layoutParams as (ViewGroup.MarginLayoutParams)).also { it.topMargin = marginPx }
                    binding.bottomBar.layoutParams = (binding.bottomBar.layoutParams as (ViewGroup.MarginLayoutParams)).also { it.topMargin = marginPx }
                    ViewClickHelper.click(binding.ivMiddle, false, dialCustomMiddleClick(b))
                    ViewClickHelper.click(binding.ivBottom, false, dialCustomBottomClick(b))
                }
            }
            else -> {
                val binding = (boundObject as DataBindingEpoxyModel.DataBindingHolder).dataBinding as DialWatchItemBinding
                val b = fragment as DialMineFragment2
                val c4 = model as DialWatchItemBindingModel
                DialManagerActivity.loadDialImage(
                    binding.getRoot().getContext(),
                    c4.getItem().getImgUrl(),
                    binding.ivDial
                )
                // The action captures the model bound right now, so a recycled view runs the
                // handler of its current item.
                ViewClickHelper.click(binding.root, false, dialMineInstallAction(b,c4))
            }
        }

    }


}
