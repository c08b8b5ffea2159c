/*
 * Handles the server reply to a request made from ChangePwdActivity for the phone channel. When
 * the code is "1000", it toasts the code_sended string, parses a CodeResponse and opens
 * ChangePwdVerifiActivity. That intent carries the stored mobile number, its prefix and the
 * returned code under smsCode. A reply flagged by iserr() goes to ErrorToastHelper.
 */
package app.mine.callbacks

import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.ChangePwdActivity
import com.health.yanhe.mine.ChangePwdVerifiActivity
import com.health.yanhe.module.response.CodeResponse
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import app.zennevik.ErrorToastHelper
import app.util.SportHelpers

class ChangePwdPhoneObserver(private val activity: ChangePwdActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(basicResponse: BasicResponse) {
        if (basicResponse.code == "1000") {
            // The toast is shown before the parse and the intent, so it appears even if the parse
            // below throws.
            Toast.makeText(
                activity.applicationContext, activity.resources
                    .getString(R.string.code_sended), Toast.LENGTH_SHORT
            ).show()
            val intent =
                Intent(activity.applicationContext, ChangePwdVerifiActivity::class.java)
            val codeResponse = SportHelpers.parseResponseData(basicResponse, Gson(), CodeResponse::class.java
            ) as CodeResponse
            intent.putExtra("useType", "phone")
            intent.putExtra("phone", UserHelper.mobile)
            // The prefix is sent apart from the number, so the verify screen gets the two parts
            // unjoined.
            intent.putExtra("prefix", UserHelper.phonePrefix)
            intent.putExtra("smsCode", codeResponse.code)
            activity.startActivity(intent)
        } else if (basicResponse.iserr()) {
            ErrorToastHelper.showError(basicResponse, activity.applicationContext, 0)
        } else if (basicResponse.code == "401") {
        }
    }
}
