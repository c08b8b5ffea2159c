package com.health.yanhe.sport2

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ToastRunnable
import databinding.SettingItemBinding
import com.health.yanhe.doctornew.R
import events.EventBus
import kotlin.jvm.internal.Ref

/**
 * Handles a toggle: when connected, the change goes to EndSwitch (the end reminder); otherwise the
 * switch flips back and a toast is posted.
 */
class EndSwitchListener(
    val activity: Y007SportSettingsActivity,
    val binding: SettingItemBinding,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Throws if deviceInfo is still null when a switch is toggled.
        val deviceInfo = activity.deviceInfo!!
        if (deviceInfo.connected) {
            activity.lifecycleScope.launchWhenCreated { EndSwitch(activity, binding, isChecked, listener)() }
        } else {
            // Detach first so the revert does not call this listener again.
            binding.switchButton.setOnCheckedChangeListener(null)
            binding.switchButton.setChecked(isChecked.not())
            binding.switchButton.setOnCheckedChangeListener(listener.element)

            EventBus.post(ToastRunnable(R.string.home_ref_unconnent, 1))
        }
    }
}
