package listeners

import android.view.View
import com.health.yanhe.login2.NavigateBackAction
import com.health.yanhe.login2.PhoneMmsLoginFragment
import com.health.yanhe.login2.PhonePwdLoginFragment

/**
 * The top bar's switch between the phone log-ins: [kind] 0 from the SMS log-in to the password
 * log-in, 1 from the password log-in back to the SMS log-in.
 */
class TopBarClickListener(private val fragment: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            NavigateBackAction(fragment as PhonePwdLoginFragment).invoke()
            return
        }
        val sms = fragment as PhoneMmsLoginFragment
        sms.hideKeyboard()
        if (sms.parentFragmentManager.fragments.any { it is PhonePwdLoginFragment }) {
            sms.goBack()
        } else {
            sms.stackNavigator?.start(PhonePwdLoginFragment.newInstance(), "phone")
        }
    }
}
