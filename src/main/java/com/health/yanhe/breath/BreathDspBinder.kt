/*
 * Fills a breath description row in one of two layouts chosen by kind. Kind 0 fills a pressure row
 * from a stored builder and the BreathDspActivity context. Any other kind fills a tip row with
 * BreathHelper's tip text. The stored model and context must match the casts for the chosen kind,
 * or binding throws ClassCastException.
 */
package com.health.yanhe.breath

import android.content.Context
import android.view.View
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.BreathTipItemBinding
import databinding.PressureDspItemBinding
import ext.buildText
import ext.gone
import models.BreathTipItemModelBuilder
import app.epoxy.models.EmptyMarkerInterfaceK

class BreathDspBinder(
    @JvmField val model: Any,
    @JvmField val context: Context,
    @JvmField val kind: Int
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(
        model: DataBindingEpoxyModel,
        itemView: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (kind) {
            0 -> {
                // The constructor field is shadowed by the Epoxy model parameter, so this.model is
                // needed to reach the stored builder.
                val builder = this.model as EmptyMarkerInterfaceK
                context as BreathDspActivity
                val binding = itemView.dataBinding as PressureDspItemBinding
                binding.tvDesc.text = builder.buildText(context.breathDspActivityPressureClick)
                binding.tvLevel.setText(context.getString(R.string.FA0370))
                // The hex literal is past the Int range and so is a Long; toInt() keeps its 32
                // bits as the negative Int ARGB value that setTextColor takes.
                binding.tvLevel.setTextColor(0xFFFF0F00.toInt())
            }
            else -> {
                val builder = this.model as BreathTipItemModelBuilder
                val binding = itemView.dataBinding as BreathTipItemBinding
                // Visibility is set on each bind, so a reused view shows the tip whatever state it
                // held before.
                binding.tvTip.visibility = View.VISIBLE

                binding.tvTip.text = builder.buildText(BreathHelper.breathTipText(context))
            }
        }
    }
}
