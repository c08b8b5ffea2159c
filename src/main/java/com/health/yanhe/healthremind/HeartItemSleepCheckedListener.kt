/*
 * Reacts to a reminder switch being toggled by sending the new state through getHeartItemSleep
 * when the device is connected, and otherwise undoing the toggle and posting a long toast through
 * EventBus. The coroutine runs in the given lifecycle scope, and the listener held in the Ref is
 * reattached after the undo.
 */
package com.health.yanhe.healthremind

import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import databinding.RemindTitleConfigItemBinding
import remind.HeartItem
import events.EventBus
import kotlin.jvm.internal.Ref
import app.epoxy.models.RemindTitleConfigItemModel
import app.callbacks2.ToastRunnable

class HeartItemSleepCheckedListener(
    val deviceInfo: YheDeviceInfo,
    val scope: LifecycleCoroutineScope,
    val binding: RemindTitleConfigItemBinding,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener>,
    val activity: Y007HealthRemindActivity,
    val switchModel: RemindTitleConfigItemModel?,
    val action: (HeartItem) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton, isChecked: Boolean) {
        if (deviceInfo.connected) {
            scope.launchWhenStarted {
                getHeartItemSleep(
                    activity,
                    binding,
                    isChecked,
                    listener,
                    switchModel,
                    action
                )
            }
        } else {
            binding.switchButton.setOnCheckedChangeListener(null)
            // Example: turning the switch on while disconnected arrives with isChecked true and
            // leaves the switch off, with no second callback.
            binding.switchButton.isChecked = !isChecked
            binding.switchButton.setOnCheckedChangeListener(listener.element)
            EventBus.post(
                ToastRunnable(R.string.home_ref_unconnent, Toast.LENGTH_LONG)
            )
        }
    }
}
