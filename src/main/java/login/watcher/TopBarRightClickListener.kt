package login.watcher

import android.view.View
import com.health.yanhe.login2.BackOrSwitchToEmailCodeAction
import com.health.yanhe.login2.EmailPwdLoginFragment

/** The email password log-in's top-bar button: to the email code log-in. */
class TopBarRightClickListener(private val fragment: EmailPwdLoginFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = BackOrSwitchToEmailCodeAction(fragment).invoke()
}
