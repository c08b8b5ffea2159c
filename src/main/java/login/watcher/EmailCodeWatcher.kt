/*
 * Forwards every edit of a text field to fragment.viewModel.updateEmail and sends a null Editable
 * as an empty string. The before and during callbacks are empty.
 */
package login.watcher

import android.text.Editable
import android.text.TextWatcher
import com.health.yanhe.login2.EmailCodeLoginFragment

class EmailCodeWatcher(private val fragment: EmailCodeLoginFragment) : TextWatcher {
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
