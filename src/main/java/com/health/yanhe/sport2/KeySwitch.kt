/*
 * Runs the key-pause toggle as a BLE task with a revert action and an update block. The listener
 * sits in a Ref, so the revert reattaches whatever listener the Ref holds when it runs.
 */
package com.health.yanhe.sport2

import android.widget.CompoundButton
import com.health.yanhe.base2.BleTaskTipHelper
import databinding.SettingItemBinding
import kotlin.jvm.internal.Ref

class KeySwitch(
    val activity: Y007SportSettingsActivity,
    val binding: SettingItemBinding,
    val isChecked: Boolean,
    val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>
) {
    suspend operator fun invoke() {
        BleTaskTipHelper.excuteBleTask(activity, KeySwitchRevert(binding, isChecked, listener)) {
            KeySwitchUpdate(
                activity, isChecked
            ).invoke(it)
        }
    }
}
