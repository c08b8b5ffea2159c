/*
 * Binds rows for the time format, time setting and generic settings screens, chosen by kind, with
 * the payload cast to what that kind needs: a SelectTimeFormatActivity, a Y007TimeSettingActivity
 * or an ItemData. Kind 0 marks the option's icon by its enabled flag before wiring
 * timeFormatItemClick. Kind 1 wires timeSettingClick, and other kinds wire get2ItemSettingsClick
 * with the item, model and holder.
 */
package com.health.yanhe.healthremind

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.RemindSubtitleConfigItemBinding
import databinding.Y007RepeatItemBinding
import entity.ItemData
import ext.click
import models.RemindRepeatItemModel
import app.epoxy.models.RemindSubtitleConfigItemBindingModel

class TimeFormatItemBinder(
    private val payload: Any,
    private val kind: Int
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (kind) {
            0 -> {
                val typedActivity = payload as SelectTimeFormatActivity
                val typedModel = model as RemindRepeatItemModel
                val binding = holder.dataBinding as Y007RepeatItemBinding
                // An enabled format option gets the selected icon; any other gets the empty
                // circle.
                val resId = if (typedModel.setting.enabled) R.drawable.icon_choose_sel else R.drawable.shape_protol_circle
                binding.icon.setBackgroundResource(resId)
                binding.root.click(block = timeFormatItemClick(typedModel,typedActivity))
            }
            1 -> {
                val typedActivity = payload as Y007TimeSettingActivity
                val typedModel = model as RemindSubtitleConfigItemBindingModel
                val binding = holder.dataBinding as RemindSubtitleConfigItemBinding
                binding.root.click(block = timeSettingClick(typedModel, typedActivity))
            }
            else -> {
                val settingsWrap = payload as ItemData
                val typedRefModel = model as RemindSubtitleConfigItemBindingModel
                // Left untyped since only the root view gets the click.
                val binding = holder.dataBinding
                binding.root.click(block = get2ItemSettingsClick(settingsWrap, typedRefModel, holder))
            }
        }
    }
}
