/*
 * Handles a time-setting switch toggle. If the activity's device is connected, the toggle work
 * built by timeSettingToggle runs in the activity's lifecycle scope once it is created; if not,
 * the switch is put back and a not-connected toast is posted.
 */
package com.health.yanhe.healthremind

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.doctornew.R
import databinding.RemindSubtitleSwitchConfigItemBinding
import kotlin.jvm.internal.Ref
import app.callbacks2.ToastRunnable
import ui2.UiExecutor

class TimeSettingCheckedListener(
    private val activity: Y007TimeSettingActivity,
    private val binding: RemindSubtitleSwitchConfigItemBinding,
    private val listener: Ref.ObjectRef<Any>,
): CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Throws if the activity's device info is still null.
        val info = activity.deviceInfo!!
        if (info.connected) {
            activity.lifecycleScope
                .launchWhenCreated(timeSettingToggle(activity,binding,isChecked,listener))
        } else {
            // Detach during the revert so that flipping the switch back does not re-enter this
            // method.
            binding.switchView.setOnCheckedChangeListener(null)
            val checked = !isChecked
            binding.switchView.isChecked = checked
            binding.switchView.setOnCheckedChangeListener(listener.element as CompoundButton.OnCheckedChangeListener?)
            UiExecutor.post(ToastRunnable(R.string.home_ref_unconnent, 1))
        }
    }
}
