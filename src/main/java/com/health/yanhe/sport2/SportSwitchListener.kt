package com.health.yanhe.sport2

import android.widget.CompoundButton
import androidx.appcompat.app.w_2
import app.callbacks2.ToastRunnable
import databinding.ItemSportSwitchBinding
import com.health.yanhe.doctornew.R
import events.EventBus
import kotlin.jvm.internal.Ref

/**
 * Handles a toggle: when connected, the change goes to onSwitchConnectedFirst; otherwise the
 * switch flips back and a toast is posted.
 */
class SportSwitchListener(
    val activity: Y007SportSettingsActivity, val binding: ItemSportSwitchBinding,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val deviceInfo = activity.deviceInfo!!
        if (deviceInfo.connected) {
            w_2.u(activity)
                .b(onSwitchConnectedFirst(activity, binding, isChecked, listener))
        } else {
            // Detach first so the revert does not call this listener again; listener.element is
            // reattached after.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.setChecked(isChecked.not())
            binding.switchView.setOnCheckedChangeListener(listener.element)

            EventBus.post(ToastRunnable(R.string.home_ref_unconnent, 1))
        }
    }
}
