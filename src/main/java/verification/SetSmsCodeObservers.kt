package verification

import app.util.SportHelpers
import app.zennevik.ErrorToastHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.health.yanhe.login.SetSmsCodeActivity
import com.health.yanhe.module.response.CodeResponse
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

/*
 * The answers SetSmsCodeActivity waits for. A checked code opens the password screen
 * "/login/set_pwd" (to register or to reset); a resent code starts the countdown again and is
 * filled in.
 */

/** A checked code opens "/login/set_pwd" with [setPasswordType] for the account [userName] of [type]. */
open class CodeCheckObserver(
    private val activity: SetSmsCodeActivity,
    private val setPasswordType: String,
    private val type: String,
    private val userName: String?
) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(t: BasicResponse) {
        if (t.isSuccess) {
            ARouter.getInstance().build("/login/set_pwd")
                .withString("setPasswordType", setPasswordType)
                .withString("type", type)
                .withString("userName", userName)
                .navigation(activity)
        } else if (t.iserr()) {
            ErrorToastHelper.showError(t, activity.applicationContext, 0)
        }
    }
}

class PhoneRegisterCodeObserver(activity: SetSmsCodeActivity) :
    CodeCheckObserver(activity, "registerSetPassword", "phone", activity.area + activity.phoneNum)

class PhoneFindPasswordCodeObserver(activity: SetSmsCodeActivity) :
    CodeCheckObserver(activity, "forgetReset", "phone", activity.area + activity.phoneNum)

class EmailRegisterCodeObserver(activity: SetSmsCodeActivity) :
    CodeCheckObserver(activity, "registerSetPassword", "email", activity.email)

class EmailFindPasswordCodeObserver(activity: SetSmsCodeActivity) :
    CodeCheckObserver(activity, "forgetReset", "email", activity.email)

/** A resent code: the countdown starts again and the code the server sent is filled in. */
open class SendSmsCodeObserver(private val activity: SetSmsCodeActivity) : ResponseObserver<BasicResponse>() {
    override fun onSuccess(t: BasicResponse) {
        if (t.isSuccess) {
            activity.countDownTimer.start()
            val code = SportHelpers.parseResponseData(t, Gson(), CodeResponse::class.java) as CodeResponse?
            activity.etSmsCode.setText(code?.code)
        } else if (t.iserr()) {
            ErrorToastHelper.showError(t, activity.applicationContext, 0)
        }
    }
}

class SendEmailCodeObserver(activity: SetSmsCodeActivity) : SendSmsCodeObserver(activity)
