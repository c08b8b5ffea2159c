/*
 * Handles the reply to a settings request from MineSettingActivity. A success hands the activity
 * to UserHelper.onSettingSuccess, and an error reply toasts the server message.
 */
package app.mine.callbacks

import android.widget.Toast
import com.health.yanhe.mine.MineSettingActivity
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import com.health.yanhe.App as AppHolder

class MineSettingObserver(private val activity: MineSettingActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
            if (basicResponse.isSuccess) {
                UserHelper.onSettingSuccess(activity)
            } else if (basicResponse.iserr()) {
                // The toast is built from the application instance rather than the activity.
                Toast.makeText(AppHolder.instance, basicResponse.msg, Toast.LENGTH_SHORT).show()
            }
    }
}
