/*
 * Handles the server reply to a request made from ChangePwdActivity. When the code is "1000", it
 * reads a CodeResponse out of the reply and opens ChangePwdVerifiActivity with the stored email
 * and the returned code. A reply flagged by iserr() shows an error toast instead.
 */
package app.mine.callbacks

import android.content.Intent
import com.google.gson.Gson
import com.health.yanhe.mine.ChangePwdActivity
import com.health.yanhe.mine.ChangePwdVerifiActivity
import com.health.yanhe.module.response.CodeResponse
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.zennevik.ErrorToastHelper
import app.util.SportHelpers

class ChangePwdEmailObserver(private val activity: ChangePwdActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        if (basicResponse.code == "1000") {
            val codeResponse =
                SportHelpers.parseResponseData(
                    basicResponse,
                    Gson(),
                    CodeResponse::class.java
                ) as CodeResponse
            // The intent is built from the application context, but startActivity is called on the
            // activity itself, so no new-task flag is needed.
            val intent =
                Intent(activity.applicationContext, ChangePwdVerifiActivity::class.java)
            // useType is set to "email" here and "phone" in the phone observer, so the verify
            // screen receives one of two extra sets.
            intent.putExtra("useType", "email")
            intent.putExtra("email", UserHelper.email)
            intent.putExtra("emailCode", codeResponse.code)
            activity.startActivity(intent)
        } else if (basicResponse.iserr()) {
            // The application context and 0 are passed along with the whole reply, so
            // ErrorToastHelper picks the message from the reply.
            ErrorToastHelper.showError(basicResponse, activity.applicationContext, 0)
        } else if (basicResponse.code == "401") {
        }
    }
}
