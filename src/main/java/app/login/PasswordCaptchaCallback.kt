package app.login

import android.content.Intent
import app.calendar.ErrorHandlers
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.login.FindPassWordActivity
import com.health.yanhe.login2.BindPhoneMmsResultBlock
import com.health.yanhe.login2.LoginInfo
import com.health.yanhe.module.response.CaptChaSuccess
import kotlinx.coroutines.CancellationException

/**
 * After the captcha of [FindPassWordActivity] (ClickDispatcher2 case 17) passes: an SMS code of
 * type 102 (find the password) goes to the phone, then the code screen of that flow opens
 * (SetSmsCodeActivity, registerType "phoneFindPasswordCode").
 */
class PasswordCaptchaCallback(private val activity: FindPassWordActivity) : (CaptChaSuccess) -> Unit {
    override fun invoke(captcha: CaptChaSuccess) {
        val info = LoginInfo(phone = activity.phoneNum, countryCode = activity.area)
        activity.scopeNetLife {
            Post<Any>("yhe/user/verify/sms", block = BindPhoneMmsResultBlock(info, "102", captcha)).await()
            activity.startActivity(Intent().setClassName(activity, "com.health.yanhe.login.SetSmsCodeActivity")
                .putExtra("registerType", "phoneFindPasswordCode")
                .putExtra("area", activity.area)
                .putExtra("phoneNum", activity.phoneNum))
        }.catch { if (it !is CancellationException) ErrorHandlers.messageErrorHandler.onError(it) }
    }
}
