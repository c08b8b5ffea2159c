/*
 * Fills a pressure row for the low range, in the same way as the normal-range binder. It uses a
 * LowRangeSpanText for the name text, string FA0372 for the level, and its own fixed colour.
 */
package com.health.yanhe.breath

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.PressureDspItemBinding
import com.itxca.spannablex.spannable
import app.epoxy.models.EmptyMarkerInterfaceK

class PressureDspRowBinderAlt(@JvmField val pressureSource: EmptyMarkerInterfaceK,
                              @JvmField val activity: BreathDspActivity) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val binding = itemView.dataBinding as PressureDspItemBinding
        binding.nameView.text = pressureSource.spannable(LowRangeSpanText(activity))
        binding.levelView.setText(activity.getString(R.string.FA0372))
        // The literal is past the Int range, so it is a Long, and toInt() keeps its bits as the
        // ARGB colour Int.
        binding.levelView.setTextColor(0xFFFFB808.toInt())
    }
}
