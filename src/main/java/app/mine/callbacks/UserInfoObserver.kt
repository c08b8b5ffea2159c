/*
 * Handles the reply to a user-info request from any RxAppCompatActivity. On success it parses the
 * data into a UserBean and logs it under the viptest tag. When the bean carries a user, that user
 * goes to UserHelper.updateUser. An error reply toasts the server message.
 */
package app.mine.callbacks

import android.widget.Toast
import com.google.gson.Gson
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import logging.Logger3
import app.util.SportHelpers

class UserInfoObserver(private val activity: RxAppCompatActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        if (basicResponse.isSuccess) {
            // The cast allows null, so an empty parse result reaches the check below instead of
            // throwing.
            val userBean =
                SportHelpers.parseResponseData(
                    basicResponse,
                    Gson(),
                    UserBean::class.java
                ) as UserBean?
            Logger3.tag("viptest").log("$userBean")
            // The bean and its user must both be present; otherwise the stored user is left as it
            // was.
            if (userBean != null && userBean.user != null) {
                UserHelper.updateUser(userBean.user)
            }
        } else if (basicResponse.iserr()) {
            Toast.makeText(activity, basicResponse.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
