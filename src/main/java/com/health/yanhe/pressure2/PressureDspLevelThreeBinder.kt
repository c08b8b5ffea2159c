/*
 * Binds one row of the stress description list: the name text is built by spannable from dspItem
 * with a Spannable30To59 made for the activity, and the level label gets the string FA0307 and its
 * own fixed text colour.
 */
package com.health.yanhe.pressure2

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.PressureDspItemBinding
import com.itxca.spannablex.spannable
import app.epoxy.models.EmptyMarkerInterfaceK
import app.epoxy.models.PressureDspItemModel

class PressureDspLevelThreeBinder(private val dspItem: EmptyMarkerInterfaceK,
                                                     private val activity: PressureDspActivity) :
    OnModelBoundListener<PressureDspItemModel, DataBindingHolder> {

    /**
     * The bound model and position are not read; everything shown comes from the constructor
     * arguments, so one instance renders the same row each time Epoxy binds it.
     */
    override fun onModelBound(data: PressureDspItemModel, holder: DataBindingHolder, position: Int) {
        val binding = holder.dataBinding as PressureDspItemBinding
        binding.nameView.text = dspItem.spannable(Spannable30To59(activity))
        binding.levelView.text = activity.getString(R.string.FA0307)
        binding.levelView.setTextColor(-12727945)
    }


}
