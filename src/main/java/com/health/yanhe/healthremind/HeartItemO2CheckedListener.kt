/*
 * Handles a toggle of a reminder switch: while the device is connected it hands the new state to
 * getHeartItemO2 in a coroutine tied to the lifecycle, otherwise it puts the switch back and posts
 * an unconnected-device toast. The Ref holder lets the listener find itself again when it
 * reattaches.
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

class HeartItemO2CheckedListener(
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
            // launchWhenStarted holds the call until the lifecycle is at least STARTED.
            scope.launchWhenStarted {
                getHeartItemO2(activity, binding, isChecked, listener, switchModel, action)
            }
        } else {
            // Detached first so the reverse flip below does not call this method again.
            binding.switchButton.setOnCheckedChangeListener(null)
            binding.switchButton.isChecked = !isChecked
            binding.switchButton.setOnCheckedChangeListener(listener.element)
            EventBus.post(
                ToastRunnable(R.string.home_ref_unconnent, Toast.LENGTH_LONG)
            )
        }
    }
}
