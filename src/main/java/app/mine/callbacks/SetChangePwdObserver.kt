/*
 * Handles the reply to a password-change request from SetChangePwdActivity. A success toasts the
 * server message and finishes the activity, and an error reply goes to ErrorToastHelper.
 */
package app.mine.callbacks

import android.widget.Toast
import com.health.yanhe.mine.SetChangePwdActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.zennevik.ErrorToastHelper

class SetChangePwdObserver(private val activity: SetChangePwdActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        if (basicResponse.isSuccess) {
            // The toast is queued before finish(), so the message still appears as the screen
            // closes.
            Toast.makeText(activity, basicResponse.msg, Toast.LENGTH_SHORT).show()
            activity.finish()
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse, activity.applicationContext, 0)
        } else if (basicResponse.code == "401") {
        }
    }
}
