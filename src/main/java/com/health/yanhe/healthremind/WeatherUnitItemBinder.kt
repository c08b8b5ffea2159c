/*
 * Binds one weather unit option row. Its icon shows the selected or empty-circle background
 * according to the option's enabled flag, and its click runs weatherUnitItemClick with the model
 * and the owning activity.
 */
package com.health.yanhe.healthremind

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.Y007RepeatItemBinding
import ext.click
import models.RemindRepeatItemModel

class WeatherUnitItemBinder(
    private val activity: SelectWeatherUnitActivity
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val typedModel = model as RemindRepeatItemModel
        val binding = holder.dataBinding as Y007RepeatItemBinding
        // Redrawn on every bind so the mark matches the current model.
        val resId = if (typedModel.setting.enabled) R.drawable.icon_choose_sel else R.drawable.shape_protol_circle
        binding.icon.setBackgroundResource(resId)
        binding.root.click(block = weatherUnitItemClick(typedModel,activity))
    }
}
