/*
 * Binds rows of three settings screens, chosen by kind, casting the shared activity to the screen
 * that kind expects. Kind 0 draws a repeat option as selected or unselected and wires its click to
 * repeatItemClick. Kind 1 syncs an auto-setting switch and attaches an AutoSettingCheckedListener
 * through a self-reference. Any other kind wires a subtitle row to weatherSettingClick.
 */
package com.health.yanhe.healthremind

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import databinding.RemindSubtitleSwitchConfigItemBinding
import databinding.Y007RepeatItemBinding
import ext.click
import models.RemindRepeatItemModel
import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import app.epoxy.models.RemindSubtitleSwitchConfigModel
import kotlin.jvm.internal.Ref

class RemindSettingItemBinder(
    private val activity: RVBaseActivity,
    private val kind: Int
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (kind) {
            0 -> {
                // Passing an activity of another type for this kind throws ClassCastException.
                val typedActivity = activity as RemindRepeatActivity
                val typedModel = model as RemindRepeatItemModel
                val binding = holder.dataBinding as Y007RepeatItemBinding
                // Enabled options get the selected icon; disabled ones get the empty circle
                // background.
                val resId = if (typedModel.setting.enabled) R.drawable.icon_choose_sel else R.drawable.shape_protol_circle
                binding.icon.setBackgroundResource(resId)
                binding.root.click(block = repeatItemClick(typedModel,typedActivity))
            }
            1 -> {
                val typedActivity = activity as Y007AutoSettingActivity
                val typedModel = model as RemindSubtitleSwitchConfigModel
                val binding = holder.dataBinding as RemindSubtitleSwitchConfigItemBinding
                // Detach first so that setting the checked state to the model's value does not
                // trigger the previous listener.
                binding.switchView.setOnCheckedChangeListener(null)
                binding.switchView.isChecked = typedModel.setting.enabled
                // The listener reads itself back from this reference to re-register after reverting the switch
                val listenerRef = Ref.ObjectRef<Any>()
                val listener = AutoSettingCheckedListener(typedActivity, binding, listenerRef)
                // The reference is filled before attaching, so the revert path in
                // AutoSettingCheckedListener can re-register this same instance.
                listenerRef.element = listener
                binding.switchView.setOnCheckedChangeListener(listener)
            }
            else -> {
                val typedActivity = activity as Y007WeatherSettingActivity
                val typedModel = model as RemindSubtitleConfigItemBindingModel
                // The binding is left untyped because only its root view is needed for the click.
                val binding = holder.dataBinding
                binding.root.click(block = weatherSettingClick(typedActivity,typedModel))
            }
        }
    }
}
