/*
 * Sends each finished edit of a text field to fragment.viewModel.updatePhone, using an empty
 * string when the Editable is null. Only afterTextChanged acts.
 */
package login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.health.yanhe.login2.PhonePwdLoginFragment

class PhonePwdWatcher(private val fragment: PhonePwdLoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No op
    }

    override fun afterTextChanged(s: Editable?) {
        // Logs the full text under the tag dbgpwd on every edit, before the update.
        Log.d("dbgpwd", "textchang ${s?.toString()?:""}")
        fragment.viewModel.updatePhone(s?.toString() ?: "")
    }
}
