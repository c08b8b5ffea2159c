package epoxy.vip

import android.text.Editable
import android.text.TextWatcher
import com.health.yanhe.bpvip.VipCodeRVActivity

/** Hands every edit of the VIP code field to the screen's view model (a null editable as ""). */
class VipCodeTextWatcher(val activity: VipCodeRVActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        activity.viewModel.updateCode(editable?.toString() ?: "")
    }
}
