/*
 * Binds either a title row or a subtitle row of the reminder list, chosen by kind, and the
 * payload's type depends on that kind. For kind 0 the title switch is set to the item's enabled
 * state while its listener is detached, then an Item3CheckedListener is attached through a
 * self-reference. Other kinds attach a click handler from get3ItemClickAction that also receives
 * the TitleInfo payload.
 */
package com.health.yanhe.healthremind

import androidx.lifecycle.LifecycleCoroutineScope
import android.widget.CompoundButton
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.room.database.YheDeviceInfo
import databinding.RemindSubtitleConfigItemBinding
import databinding.RemindTitleConfigItemBinding
import remind.ItemData
import remind.TitleInfo
import extensions.click
import app.epoxy.models.RemindSubtitleConfigItemBindingModel
import app.epoxy.models.RemindTitleConfigItemModel
import kotlin.jvm.internal.Ref

class RemindConfigItemBinder(
    private val payload: Any,
    private val scope: LifecycleCoroutineScope,
    private val activity: Y007HealthRemindActivity,
    private val action: (ItemData) -> Unit,
    private val kind: Int
) : OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (kind) {
            // Kind 0 expects a YheDeviceInfo payload and a time-range reminder's title model. Any other kind expects a
            // TitleInfo payload and a subtitle model.
            0 -> {
                val deviceInfo = payload as YheDeviceInfo
                val typedModel = model as RemindTitleConfigItemModel
                val binding = holder.dataBinding as RemindTitleConfigItemBinding
                // Detach before setting the checked state so the previously attached listener does
                // not fire for this bind.
                binding.switchButton.setOnCheckedChangeListener(null)
                binding.switchButton.isChecked = typedModel.item.enabled
                // The listener reads itself back from this reference to re-register after reverting the switch
                val listenerRef = Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>()
                val listener = Item3CheckedListener(deviceInfo, scope, binding, listenerRef, activity, action, typedModel)
                // Must be filled before the listener is attached, so any toggle finds the
                // reference already set.
                listenerRef.element = listener
                binding.switchButton.setOnCheckedChangeListener(listener)
            }
            else -> {
                // A payload or model of the wrong type throws ClassCastException.
                val titleInfo = payload as TitleInfo
                val typedModel = model as RemindSubtitleConfigItemBindingModel
                val binding = holder.dataBinding as RemindSubtitleConfigItemBinding
                // The handler is rebuilt on every bind, so it captures the model bound at that
                // time.
                binding.root.click(onClick = get3ItemClickAction(holder, titleInfo, scope, activity, action, typedModel))
            }
        }
    }
}
