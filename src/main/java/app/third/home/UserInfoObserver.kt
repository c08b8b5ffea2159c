/*
 * Handles a user-info reply. On success it parses the data into a UserBean and saves the user's
 * currentVipView through UserHelper; on an error reply it shows the message.
 */
package app.third.home

import com.google.gson.Gson
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.util.SportHelpers
import text.StringUtils

class UserInfoObserver: ResponseObserver<BasicResponse>() {
    override fun onSuccess(response: BasicResponse) {
        if (response.isSuccess) {
            val userBean = SportHelpers.parseResponseData(response, Gson(), UserBean::class.java) as UserBean
            // A missing user leaves the stored VIP info as it was, and a reply that is neither
            // success nor error is ignored.
            userBean.user?.let {
                UserHelper.saveVipInfo(it.currentVipView)
            }
        } else if (response.iserr()) {
            val msg = response.msg
            StringUtils.showMessage(msg, "response.msg", msg, 18)
        }
    }
}
