package listeners

import android.app.Activity
import android.widget.CompoundButton
import com.health.yanhe.mine.SetChangePwdActivity

/** Show-password boxes; case 1 shows (checked) or hides the new password of [SetChangePwdActivity], keeping the cursor at the end. */
class PasswordSwitchListener(private val activity: Activity, private val which: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (which) {
            1 -> {
                val edit = (activity as SetChangePwdActivity).binding.etPassword
                // 144: visible password text, 129: hidden password text
                edit.inputType = if (isChecked) 144 else 129
                edit.setSelection(edit.text.length)
            }
        }
    }
}
