/*
 * Handles the reply to a head-image request from PeopleInfoActivity. On success it parses the data
 * as a HeadImageBean and stores its headImgUrl through UserHelper. An error reply toasts the
 * server message.
 */
package app.mine.callbacks

import android.widget.Toast
import com.google.gson.Gson
import com.health.yanhe.fragments.DataBean.HeadImageBean
import com.health.yanhe.mine.PeopleInfoActivity
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class HeadImageObserver(private val activity: PeopleInfoActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        if (basicResponse.isSuccess) {
            // data is turned back into a JSON string with toString() before Gson parses it.
            val headImageBean = Gson().fromJson(basicResponse.data.toString(), HeadImageBean::class.java)
            // A missing URL is stored as an empty string rather than skipped.
            UserHelper.updateHeadImgUrl(headImageBean.headImgUrl ?: "")
        } else if (basicResponse.iserr()) {
            Toast.makeText(activity, basicResponse.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
