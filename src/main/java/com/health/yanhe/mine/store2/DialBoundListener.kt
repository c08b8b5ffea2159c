/*
 * Binds three kinds of dial list rows, with the branch chosen by the kind passed at construction.
 * Kind 0 binds the custom-dial preview row in DialCustomFragment, kind 1 binds store items in
 * DialStoreFragment2, and any other value binds the user's own dials in Y006DialMineFragment2.
 * Each branch casts the fragment, model and data-binding holder to the types it expects, so a kind
 * that does not match the list it is attached to throws ClassCastException. The preview branch
 * redraws its indicator from the item's selected picture, font, color and time style. The other
 * two branches load the dial image and wire taps to the detail screens.
 */
package com.health.yanhe.mine.store2

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import click.setClickListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.bumptech.glide.Glide
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.store.DialManagerActivity
import databinding.DailCustomTopBinding
import databinding.DialWatchItemBinding
import drawable.ContextCompatHelper
import helper.dp2px
import logging.Logger3
import models.DailCustomTopModel
import app.epoxy.models.DialWatchItemBindingModel

class DialBoundListener(val fragment: Fragment, val kind : Int) : OnModelBoundListener<EpoxyModel<Any>, Any>{
    override fun onModelBound(
        model: EpoxyModel<Any>,
        holder: Any,
        position: Int
    ) {
        when(kind){
            0->{
                val fragment = fragment as DialCustomFragment
                val model = model as DailCustomTopModel
                var holder = holder as DataBindingEpoxyModel.DataBindingHolder
                var binding = holder.dataBinding as DailCustomTopBinding
                // first picture that is selected but not an added one
                val defaultPic = model.item.picList.firstOrNull { !it.added && it.selected }
                Glide.with(holder.dataBinding.root.context)
                    .load(defaultPic?.url ?: "")
                    .into(binding.ivTopPic)
                // The indicator is shown only when a selected, non-added picture exists.
                binding.ivTopIndicator.isVisible = (defaultPic != null)

                // first{} throws NoSuchElementException unless at least one font style is
                // selected, and the same holds for the color and time style lists below.
                val fontRes = model.item.fontStyleList.first{it.selected}.id
                val fontDrawable = ContextCompatHelper.getDrawable(holder.dataBinding.root.context,DialCustomFragment.getStyleDrawableRes(fragment, fontRes))
                val color = model.item.colorStyleList.first{it.selected}.color
                // mutate() gives this drawable its own state, so the tint taken from the selected
                // color does not spread to other drawables loaded from the same resource. The !!
                // throws if the resource lookup returned null.
                fontDrawable!!.mutate().setTint(color.toInt())
                binding.ivTopIndicator.setImageDrawable(fontDrawable)

                // The time style id sets the indicator's top margin: 0 gives 12dp, 1 gives 30dp, 2
                // gives 50dp, and any other id falls back to 12dp. On a 2.0 density screen, id 1
                // yields 60px. These offsets match the rows that DialCustomPositionBoundListener
                // draws.
                val position = model.item.timeStyleList.first{it.selected}.id
                Logger3.tag("dialtest").log("dailCustomTop postion $position")
                val layoutParams = binding.ivTopIndicator.layoutParams as ViewGroup.MarginLayoutParams
                when(position){
                    0->{
                        layoutParams.topMargin = 12.dp2px
                    }
                    1->{
                        layoutParams.topMargin = 30.dp2px
                    }
                    2->{
                        layoutParams.topMargin = 50.dp2px
                    }
                    else->{
                        layoutParams.topMargin = 12.dp2px
                    }
                }
                // Assigning the params back makes the view request a new layout, so the changed
                // margin takes effect.
                binding.ivTopIndicator.layoutParams = layoutParams
            }
            1->{
                val fragment = fragment as DialStoreFragment2
                val model = model as DialWatchItemBindingModel
                var holder = holder as DataBindingEpoxyModel.DataBindingHolder
                var binding = holder.dataBinding as DialWatchItemBinding
                DialManagerActivity.imageLoader.load(holder.dataBinding.root.context,model.item.imgUrl, binding.ivDial)
                // The item id is stored in DialDetail.detailId before the detail screen is
                // started.
                binding.root.setClickListener {
                    DialDetail.detailId = model.item.id
                    WatchDetailActivity.startWatchDetailBigFromMall(fragment.requireContext(), model.item)
                }
            }
            else->{
                val fragment = fragment as Y006DialMineFragment2
                val model = model as DialWatchItemBindingModel
                var holder = holder as DataBindingEpoxyModel.DataBindingHolder
                var binding = holder.dataBinding as DialWatchItemBinding
                DialManagerActivity.imageLoader.load(holder.dataBinding.root.context,model.item.imgUrl, binding.ivDial)
                binding.root.setClickListener {
                    // Items with status 2 show a global tip instead of opening the detail screen.
                    if(model.item.status ==2){
                        FloatTipsManager.showGlobalTips(fragment.requireContext(), fragment.getString(R.string.fw_transform_tip))
                    } else {
                        WatchDetailActivity.startMineWatchDetail(
                            fragment.requireContext(),
                            model.item
                        )
                    }
                }
            }
        }
    }
}
