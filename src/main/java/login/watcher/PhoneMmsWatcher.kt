/*
 * Passes each finished edit of a text field to fragment.viewModel.updatePhone, with a null
 * Editable becoming an empty string. Only afterTextChanged acts.
 */
package login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.health.yanhe.login2.PhoneMmsLoginFragment

class PhoneMmsWatcher(private val fragment: PhoneMmsLoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No op
    }

    override fun afterTextChanged(s: Editable?) {
        // Logs the full entered text under the tag dbgphone before forwarding it.
        Log.d("dbgphone", "phone change ${s?.toString()?:""}")
        fragment.viewModel.updatePhone(s?.toString() ?: "")
    }
}
