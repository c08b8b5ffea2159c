/*
 * Handles a toggle of the button pause switch. When the activity's device reports connected, the
 * new state goes to KeySwitch, launched in the activity's lifecycle scope. Otherwise the switch is
 * set back without re-entering this method and a not-connected toast is posted.
 */
package com.health.yanhe.sport2

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ToastRunnable
import databinding.SettingItemBinding
import com.health.yanhe.doctornew.R
import events.EventBus
import kotlin.jvm.internal.Ref

/**
 * Same as the other switch listeners, but for the alternate item binding; when connected, the
 * change goes to KeySwitch (the button pause).
 */
class KeySwitchListener(
    val activity: Y007SportSettingsActivity,
    val binding: SettingItemBinding,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // deviceInfo must already be set when a toggle arrives; the !! throws otherwise.
        val deviceInfo = activity.deviceInfo!!
        if (deviceInfo.connected) {
            // launchWhenCreated runs KeySwitch only while the activity is at least CREATED and
            // suspends it otherwise.
            activity.lifecycleScope.launchWhenCreated { KeySwitch(activity, binding, isChecked, listener)() }
        } else {
            // Detaching first stops setChecked from calling this method again; listener.element
            // holds this listener and is reattached afterwards.
            binding.switchButton.setOnCheckedChangeListener(null)
            binding.switchButton.setChecked(isChecked.not())
            binding.switchButton.setOnCheckedChangeListener(listener.element)

            EventBus.post(ToastRunnable(R.string.home_ref_unconnent, 1))
        }
    }
}
