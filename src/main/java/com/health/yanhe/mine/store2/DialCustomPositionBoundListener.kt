/*
 * Binds the position picker row, whose top, middle and bottom areas report index 0, 1 or 2 to the
 * fragment's model with 0 as the first argument. Each area has an indicator drawn from style
 * resource 1 and pushed down by 12, 30 or 50dp. These are the same offsets DialBoundListener uses
 * when it draws the preview for the selected time style.
 */
package com.health.yanhe.mine.store2

import android.util.TypedValue
import android.view.ViewGroup
import click.setClickListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import databinding.DailCustomPositionBinding
import drawable.ContextCompatHelper
import helper.px2Dp
import models.DailCustomPositionModel

class DialCustomPositionBoundListener(val fragment: DialCustomFragment) : OnModelBoundListener<EpoxyModel<Any>, Any>{
    override fun onModelBound(model: EpoxyModel<Any>, holder: Any, position: Int) {
        val fragment = fragment 
        val model = model as DailCustomPositionModel
        var holder = holder as DataBindingEpoxyModel.DataBindingHolder
        var binding = holder.dataBinding as DailCustomPositionBinding

        binding.ivTop.setClickListener {
            fragment.model.select(0, 0)
        }
        // One drawable instance is set on all three indicator views, rather than one per view.
        val indicator = ContextCompatHelper.getDrawable(holder.dataBinding.root.context,DialCustomFragment.getStyleDrawableRes(fragment, 1))
        binding.ivTopIndicator.setImageDrawable(indicator)
        var layoutParams = binding.ivTopIndicator.layoutParams as ViewGroup.MarginLayoutParams
        // The offset is converted from dp to pixels and the fraction is dropped by toInt().
        layoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, binding.root.resources.displayMetrics).toInt()
        // Reassigning the params triggers a relayout so the margin applies; all three margins are
        // set again on every bind.
        binding.ivTopIndicator.layoutParams = layoutParams


        binding.ivMiddle.setClickListener {
            fragment.model.select(0, 1)
        }
        binding.ivMiddleIndicator.setImageDrawable(indicator)
        var layoutParams1 = binding.ivMiddleIndicator.layoutParams as ViewGroup.MarginLayoutParams
        // At density 2.75, 30dp becomes 82.5, which toInt() turns into 82px.
        layoutParams1.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, binding.root.resources.displayMetrics).toInt()
        binding.ivMiddleIndicator.layoutParams = layoutParams1

        binding.ivBottom.setClickListener { fragment.model.select(0, 2) }
        binding.ivBottomIndicator.setImageDrawable(indicator)
        var layoutParams2 = binding.ivBottomIndicator.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams2.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, binding.root.resources.displayMetrics).toInt()
        binding.ivBottomIndicator.layoutParams = layoutParams2
    }
}
