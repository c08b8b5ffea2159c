/*
 * Fills a pressure row for the normal range. The name text is built from the stored source with a
 * NormalRangeSpanText for the activity. The level label takes string FA0371 and a fixed colour on
 * every bind.
 */
package com.health.yanhe.breath

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.PressureDspItemBinding
import com.itxca.spannablex.spannable
import app.epoxy.models.EmptyMarkerInterfaceK

class PressureDspRowBinder(@JvmField val pressureSource: EmptyMarkerInterfaceK,
                           @JvmField val activity: BreathDspActivity) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        val binding = itemView.dataBinding as PressureDspItemBinding
        binding.nameView.text = pressureSource.spannable(NormalRangeSpanText(activity))
        binding.levelView.setText(activity.getString(R.string.FA0371))
        // The Long hex literal is narrowed with toInt() to the 32-bit ARGB Int that setTextColor
        // takes.
        binding.levelView.setTextColor(0xFF3DC977.toInt())
    }
}
