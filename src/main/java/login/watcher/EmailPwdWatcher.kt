/*
 * Passes each finished edit of a text field to fragment.viewModel.updateEmail and turns a null
 * Editable into an empty string. The other two callbacks ignore edits.
 */
package login.watcher

import android.text.Editable
import android.text.TextWatcher
import com.health.yanhe.login2.EmailPwdLoginFragment

class EmailPwdWatcher(private val fragment: EmailPwdLoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No op
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.updateEmail(s?.toString() ?: "")
    }
}
