/*
 * Handles the clicks of the email registration screen. The same screen finds a forgotten password
 * when the intent's emailRegisterType extra is "emailFindPassword". Sending mails a code of type
 * 200 (register) or 202 (find password) and runs the countdown once the server accepts. Submitting
 * checks the email and code under the same type, then opens the password screen and closes this
 * one. Both values come from the view model that the binding keeps in step with the edit texts.
 */
package app.health.main.login

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.net.ApiClient
import app.transfer3.ToastEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.login.EmailRegisterActivity
import com.health.yanhe.module.request.CheckEmailCodeRequest
import com.health.yanhe.module.request.EmailRequest
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import events.EventBus
import util2.LifecycleTransformers

/** The clicks of [EmailRegisterActivity]. It registers an email, or with the extra
 * emailRegisterType = "emailFindPassword" (the log-in screen's "forgot password") finds its password. */
private fun EmailRegisterActivity.findsPassword() = intent.getStringExtra("emailRegisterType") == "emailFindPassword"

private fun EmailRegisterActivity.email() = viewModel.email.get().orEmpty().trim()

/** A failed answer shows the server's message. */
private fun BasicResponse.showError() {
    EventBus.post(ToastEvent(msg ?: "", 14))
}

class BackClickListener(private val activity: EmailRegisterActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

class ClearEmailClickListener(private val activity: EmailRegisterActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.viewModel.email.set("")
}

/** Mails a code to the email (type 200 to register, 202 to find the password) and starts the countdown. */
class SendCodeClickListener(private val activity: EmailRegisterActivity, private val timer: VerifyCodeCountDownTimer) : View.OnClickListener {
    override fun onClick(v: View) {
        val email = activity.email()
        // This is the only local check: "ab" gets the toast and no request, while "a@" goes to the
        // server.
        if (!email.contains("@")) {
            Toast.makeText(activity, R.string.email_valid_tip, Toast.LENGTH_SHORT).show()
            return
        }
        val request = EmailRequest()
        request.email = email
        request.type = if (activity.findsPassword()) "202" else "200"
        ApiClient.getApi().sendEmailCode(request)
            .compose(LifecycleTransformers.bindActivity(activity, true))
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(t: BasicResponse) {
                    // The countdown starts only after the server accepts, so after a failed send
                    // the button stays clickable.
                    if (t.isSuccess) timer.start() else t.showError()
                }
            })
    }
}

/** Checks the mailed code, then the password is set on "/login/set_pwd" (a reset when finding it). */
class SubmitRegisterClickListener(private val activity: EmailRegisterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing is checked locally here, so an empty email or code is sent as it is.
        val request = CheckEmailCodeRequest()
        request.email = activity.email()
        request.code = activity.viewModel.verifyCode.get().orEmpty().trim()
        request.type = if (activity.findsPassword()) "202" else "200"
        ApiClient.getApi().validateEmailCode(request)
            .compose(LifecycleTransformers.bindActivity(activity, true))
            .subscribe(object : ResponseObserver<BasicResponse>() {
                override fun onSuccess(t: BasicResponse) {
                    if (!t.isSuccess) {
                        t.showError()
                        return
                    }
                    // userName is the trimmed email that the check used, and setPasswordType names
                    // the mode of the password screen.
                    ARouter.getInstance().build("/login/set_pwd")
                        .withString("setPasswordType", if (activity.findsPassword()) "forgetReset" else "registerSetPassword")
                        .withString("type", "email")
                        .withString("userName", request.email)
                        .navigation(activity)
                    // Finishing takes this screen off the back stack, so going back from the
                    // password screen does not return here.
                    activity.finish()
                }
            })
    }
}

/** Counts down on the send button, which takes no click until the time is up. */
class VerifyCodeCountDownTimer(private val context: Context, private val button: TextView, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        button.isEnabled = false
        // Rounds the seconds up: 59001 ms left gives (59001 + 999) / 1000 = 60, and 1 ms gives 1,
        // so the label never shows 0 while counting.
        button.text = context.getString(R.string.code_resend_in, ((millisUntilFinished + 999) / 1000).toInt())
    }

    override fun onFinish() {
        button.isEnabled = true
        button.text = context.getString(R.string.code_resend)
    }
}
