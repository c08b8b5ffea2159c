/*
 * Wires up one Epoxy item each time its model is bound, choosing by kind. A subtitle item gets a
 * click action that calls getHeartItemSleep with the holder, title data, scope, activity, model
 * and action; a switch item gets its checked state from the model's heartItem and a fresh
 * HeartItemO2CheckedListener for the device data.
 */
package com.health.yanhe.healthremind

import android.widget.CompoundButton
import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.room.database.YheDeviceInfo
import databinding.RemindTitleConfigItemBinding
import kotlin.jvm.internal.Ref
import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import app.epoxy.models.RemindTitleConfigItemModel
import remind.HeartItem
import remind.TitleInfo
import widget.singleClick

class RemindItemBinder(
    val data: Any,
    val scope: LifecycleCoroutineScope,
    val activity: Y007HealthRemindActivity,
    val action: (HeartItem) -> Unit,
    // 0 binds a subtitle item (data is TitleInfo), anything else a switch item (data is YheDeviceInfo)
    val kind: Int
) : OnModelBoundListener<EpoxyModel<Any>, Any> {
    override fun onModelBound(target: EpoxyModel<Any>, view: Any, position: Int) {
        when(kind) {
            0 -> {
                // These casts throw ClassCastException when data, view or target do not match the
                // chosen kind; afterwards they act as smart casts.
                data as TitleInfo
                view as DataBindingEpoxyModel.DataBindingHolder
                target as RemindSubtitleConfigItemBindingModel
                val dBinding = view.dataBinding
                dBinding.root.singleClick {
                    getHeartItemSleep(view,data,scope,activity,target,action)
                }
            }
            else -> {
                data as YheDeviceInfo
                target as RemindTitleConfigItemModel
                view as DataBindingEpoxyModel.DataBindingHolder
                val binding = view.dataBinding as RemindTitleConfigItemBinding
                // Clearing the listener before setting isChecked keeps the bind itself, including
                // on a recycled view, from firing the previous listener and sending a change to
                // the device.
                binding.switchButton.setOnCheckedChangeListener(null)
                binding.switchButton.isChecked = target.heartItem.enabled
                // Filled after construction so the listener can reattach itself after undoing a
                // toggle.
                val listener = Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>()
                HeartItemO2CheckedListener(
                    deviceInfo = data,
                    scope = scope,
                    binding = binding,
                    listener = listener,
                    activity = activity,
                    switchModel = target,
                    action = action
                ).also {
                    listener.element = it
                }.also {
                    binding.switchButton.setOnCheckedChangeListener(it)
                }
            }
        }
    }
}
