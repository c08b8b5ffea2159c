/*
 * Sends the whole text to viewModel.updateCode after every edit, passing an empty string when the
 * editable is null; the other two callbacks do nothing.
 */
package epoxy.vip

import android.text.Editable
import android.text.TextWatcher
import com.health.yanhe.bpvip.YheVipCodeRVActivity

class VipCodeTextWatcher2(val activity: YheVipCodeRVActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        activity.viewModel.updateCode(editable?.toString() ?: "")
    }
}
