package com.health.yanhe.sport2

import android.widget.CompoundButton
import androidx.appcompat.app.w_2
import app.callbacks2.ToastRunnable
import databinding.ItemSportSwitchBinding
import com.health.yanhe.doctornew.R
import events.EventBus
import kotlin.jvm.internal.Ref

/**
 * Handles a toggle: when connected, the change goes to onSwitchConnectedSecond; otherwise the
 * switch flips back and a toast is posted.
 */
class SportSwitchListenerSecond(
    val activity: Y007SportSettingsActivity,
    val binding: ItemSportSwitchBinding,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Throws if deviceInfo is still null when a switch is toggled.
        val deviceInfo = activity.deviceInfo!!
        if (deviceInfo.connected) {
            w_2.u(activity)
                .b(onSwitchConnectedSecond(activity, binding, isChecked, listener))
        } else {
            // Detach first so the revert does not call this listener again.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.setChecked(isChecked.not())
            binding.switchView.setOnCheckedChangeListener(listener.element)

            EventBus.post(ToastRunnable(R.string.home_ref_unconnent, 1))
        }
    }
}
