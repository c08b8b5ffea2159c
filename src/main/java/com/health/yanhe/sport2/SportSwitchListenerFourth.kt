package com.health.yanhe.sport2

import android.widget.CompoundButton
import androidx.appcompat.app.w_2
import app.callbacks2.ToastRunnable
import databinding.ItemSportSwitchAltBinding
import com.health.yanhe.doctornew.R
import events.EventBus
import kotlin.jvm.internal.Ref

/**
 * Same as the other switch listeners, but for the alternate item binding; when connected, the
 * change goes to onSwitchConnectedFourth.
 */
class SportSwitchListenerFourth(
    val activity: Y007SportSettingsActivity,
    val binding: ItemSportSwitchAltBinding,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val deviceInfo = activity.deviceInfo!!
        if (deviceInfo.connected) {
            w_2.u(activity)
                .b(onSwitchConnectedFourth(activity, binding, isChecked, listener))
        } else {
            // Detach first so reverting with setChecked does not call this listener again.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.setChecked(isChecked.not())
            binding.switchView.setOnCheckedChangeListener(listener.element)

            EventBus.post(ToastRunnable(R.string.home_ref_unconnent, 1))
        }
    }
}
