/*
 * Binds the custom-dial action button, whose label follows the install state and whose tap starts
 * a transfer through the fragment's model.
 */
package com.health.yanhe.mine.store2

import click.setClickListener
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import app.dial.callbacks.CustomWatchFaceState
import databinding.CommonBtnItemCustomDialBinding
import app.epoxy.models.CommonBtnItemCustomDialModel

class DialCustomButtonBoundListener(
    val state: CustomWatchFaceState,
    val fragment: DialCustomFragment
) : OnModelBoundListener<EpoxyModel<Any>, Any> {
    override fun onModelBound(
        model: EpoxyModel<Any>,
        holder: Any,
        position: Int
    ) {
        val state = state
        val fragment = fragment
        val model = model as CommonBtnItemCustomDialModel
        var holder = holder as DataBindingEpoxyModel.DataBindingHolder
        var binding = holder.dataBinding as CommonBtnItemCustomDialBinding
        // State -1 and any unlisted value show FA0385. States 0 and 1 show FA0389 followed by the
        // item's progress and a percent sign, so progress 45 ends in "45%". State 2 shows FA0390.
        // The state is read again on every bind.
        binding.buttonText.text =when(state.installState) {
            -1 -> fragment.getString(R.string.FA0385)
            0, 1 -> StringBuilder().append(fragment.getString(R.string.FA0389))
                .append(model.item.progress).append('%').toString()
            2 -> fragment.getString(R.string.FA0390)
            else -> fragment.getString(R.string.FA0385)
        }

        binding.root.setClickListener{
            // newWatch chooses between sending the images from WatchHelpers.getS03CustomDialImgs()
            // and calling install; both calls pass -1.
            if(fragment.newWatch){
                fragment.model.send(-1, WatchHelpers.getS03CustomDialImgs())
            }else {
                fragment.model.install(-1)
            }
        }
    }
}
