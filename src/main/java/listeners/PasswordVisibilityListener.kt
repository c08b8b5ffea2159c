package listeners

import android.widget.CompoundButton
import com.health.yanhe.login.SetPassWordActivity

/** Shows (checked) or hides the new password of [SetPassWordActivity], keeping the cursor at the end. */
class PasswordVisibilityListener(private val activity: SetPassWordActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val edit = activity.binding.etPassword
        // 144: visible password text, 129: hidden password text
        edit.inputType = if (isChecked) 144 else 129
        edit.setSelection(edit.text.length)
    }
}
