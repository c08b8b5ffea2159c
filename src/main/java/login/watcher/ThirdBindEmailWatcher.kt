package login.watcher

import android.text.Editable
import android.text.TextWatcher
import com.health.yanhe.login2.ThirdBindEmailFragment

class ThirdBindEmailWatcher(private val fragment: ThirdBindEmailFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No op
    }

    override fun afterTextChanged(s: Editable?) {
        // Uses viewModel; every edit is sent on, with a null Editable sent as empty text.
        fragment.viewModel.updateEmail(s?.toString() ?: "")
    }
}
