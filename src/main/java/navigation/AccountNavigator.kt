package navigation

import android.app.Activity
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginUserCase

/** Opens the user agreement and the privacy policy, the same pages the log-in screens link. */
object AccountNavigator {
    @JvmStatic
    fun openUserPage(activity: Activity) =
        LoginUserCase.openWeb(activity.getString(R.string.protocol_user_title), LoginUserCase.USER_AGREEMENT_URL)

    @JvmStatic
    fun openPrivatePage(activity: Activity) =
        LoginUserCase.openWeb(activity.getString(R.string.protol_private_title), LoginUserCase.PRIVACY_POLICY_URL)
}
