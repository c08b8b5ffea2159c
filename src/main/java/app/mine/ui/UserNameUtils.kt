/*
 * Wraps a display-name formatter, exposed as one shared companion instance, that picks which
 * UserBean.User contact field to show.
 */
package app.mine.ui

import android.text.TextUtils
import com.health.yanhe.module.bean.UserBean
import app.base.FragmentHost

class UserNameUtils : FragmentHost() {

    class DisplayNameFormatter {
        // Prefers the nickname, then the mobile number, then the e-mail
        fun formatName(user: UserBean.User): String {
            val mobile: String
            val nickName = user.nickName

            // TextUtils.isEmpty treats null and "" alike, so a user with neither a nickname nor a
            // mobile number gets the e-mail as is.
            mobile = if (TextUtils.isEmpty(nickName)) {
                if (TextUtils.isEmpty(user.mobile)) {
                    user.email
                } else {
                    user.mobile
                }
            } else {
                nickName
            }
            return mobile
        }
    }

    companion object {
        val formatter = DisplayNameFormatter()
    }
}
