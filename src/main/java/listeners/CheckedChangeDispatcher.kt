/*
 * Switches SetPassWordActivity's confirm-password field between input type 144 when its box is
 * checked and 129 when it is cleared. Any other which value does nothing.
 */
package listeners

import android.widget.CompoundButton
import com.health.yanhe.login.SetPassWordActivity

/** Check-box handlers of [SetPassWordActivity]; case 0 shows or hides the repeated password. */
class CheckedChangeDispatcher(private val activity: SetPassWordActivity, private val which: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (which) {
            0 -> {
                val edit = activity.binding.etConfirmPassword
                edit.inputType = if (isChecked) 144 else 129
                // Puts the cursor back after the last character once the type has changed.
                edit.setSelection(edit.text.length)
            }
        }
    }
}
