/*
 * Forwards a switch toggle for ItemData to get3Item when the device is connected, inside
 * launchWhenStarted, and otherwise restores the previous switch state and shows the
 * unconnected-device toast through EventBus.
 */
package com.health.yanhe.healthremind

import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import databinding.RemindTitleConfigItemBinding
import remind.ItemData
import events.EventBus
import kotlin.jvm.internal.Ref
import app.epoxy.models.RemindTitleConfigItemModel
import app.callbacks2.ToastRunnable

/**
 * Unlike the other listeners, action comes before switchModel in this constructor, and get3Item
 * takes them in that same order; named arguments avoid mixing them up.
 */
class Item3CheckedListener(
    val deviceInfo: YheDeviceInfo,
    val scope: LifecycleCoroutineScope,
    val binding: RemindTitleConfigItemBinding,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>,
    val activity: Y007HealthRemindActivity,
    val action: (ItemData) -> Unit,
    val switchModel: RemindTitleConfigItemModel?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (deviceInfo.connected){
            scope.launchWhenStarted {
                get3Item(
                    activity,
                    binding,
                    isChecked,
                    listener,
                    action,
                    switchModel
                )
            }
        }else{
            binding.switchButton.setOnCheckedChangeListener(null)
            binding.switchButton.isChecked = !isChecked
            // listener.element must already hold this instance, or the switch is left with no
            // listener after the reset.
            binding.switchButton.setOnCheckedChangeListener(listener.element)
            EventBus.post(
                ToastRunnable(R.string.home_ref_unconnent, Toast.LENGTH_LONG)
            )
        }
    }
}
