package watcher

import android.text.InputType
import android.widget.CompoundButton
import android.widget.EditText
import com.health.yanhenew.databinding.LoginPasswordEditItemBinding
import com.health.yanhenew.databinding.LoginSetPasswordEditItemBinding

/**
 * The show-password box of a password row ([kind] 0 log-in row, 1 set-password row): ticked shows
 * the password as text, unticked hides it again; the cursor stays at the end.
 */
class PasswordToggleListener(private val binding: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val field: EditText = if (kind == 0) (binding as LoginPasswordEditItemBinding).etPassword
        else (binding as LoginSetPasswordEditItemBinding).etPassword
        field.inputType = if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        field.setSelection(field.text.length)
    }
}
