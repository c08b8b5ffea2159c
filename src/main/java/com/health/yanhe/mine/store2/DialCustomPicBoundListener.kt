/*
 * Binds one custom-dial picture tile. Glide loads the item's url, and tapping the tile opens
 * WatchDialManagerActivity for that picture id with true. The bottom selector toggles the
 * picture's selection through the fragment's model.
 */
package com.health.yanhe.mine.store2

import click.setClickListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.bumptech.glide.Glide
import databinding.DailCustomPicItemBinding
import models.DailCustomPicItemModel

class DialCustomPicBoundListener(val fragment: DialCustomFragment) : OnModelBoundListener<EpoxyModel<Any>, Any>{
    override fun onModelBound(model: EpoxyModel<Any>, holder: Any, position: Int) {
        val fragment = fragment 
        val model = model as DailCustomPicItemModel
        var holder = holder as DataBindingEpoxyModel.DataBindingHolder
        var binding = holder.dataBinding as DailCustomPicItemBinding

        Glide.with(holder.dataBinding.root.context)
            .load(model.item.url)
            .into(binding.ivPic)

        binding.root.setClickListener {
            WatchDialManagerActivity.start(fragment, model.item.id, true)
        }

        // The selected flag is read when the selector is tapped, so a selected picture is
        // deselected and any other is selected; both calls pass -412 as the first argument.
        binding.ivSelectBottom.setClickListener {
            if(model.item.selected){
                fragment.model.deselect(-412, model.item.id)
            }else {
                fragment.model.select(-412, model.item.id)
            }
        }
    }

}
