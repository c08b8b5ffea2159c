package com.health.yanhe.sport2

import android.widget.CompoundButton
import databinding.SettingItemBinding
import kotlin.jvm.internal.Ref

// Puts the switch back to its previous state without triggering the listener
class KeySwitchRevert(val binding : SettingItemBinding,val isChecked:Boolean,val listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>) :()->Unit{
    override fun invoke() {
        // Detaching first stops the flip below from firing the toggle again. isChecked was the
        // requested state, so !isChecked restores the old one.
        binding.switchButton.setOnCheckedChangeListener(null)
        binding.switchButton.isChecked = !isChecked
        binding.switchButton.setOnCheckedChangeListener(listener.element)
    }
}
