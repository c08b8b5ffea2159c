/*
 * Starts a password change by having a verification code sent to the user's bound phone or email.
 * Tapping the phone row first runs a captcha check through captchaClient. Only the captcha's
 * success callback builds the SMS request, from the captcha result fields and the stored mobile
 * number and prefix. Tapping the email row sends the email-code request directly, without a
 * captcha. Both network calls are composed with the activity's lifecycle transformer and pass
 * their result to an observer built with this activity.
 */
package com.health.yanhe.mine

import android.os.Bundle
import android.widget.Toast
import app.mine.callbacks.ChangePwdEmailObserver
import app.mine.callbacks.ChangePwdPhoneObserver
import click.ViewClickHelper
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginEpoxyCallback
import com.health.yanhe.module.request.EmailRequest
import com.health.yanhe.module.request.SmsRequest
import com.health.yanhe.module.response.CaptChaSuccess
import com.health.yanhe.user.UserHelper
import databinding.ActivityChangePwd2Binding
import app.net.ApiClient
import util2.LifecycleTransformers

class ChangePwdActivity : BaseActivity() {
    lateinit var binding: ActivityChangePwd2Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePwd2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topbar.setTitle(R.string.change_pwd)
        ViewClickHelper.setOnClick(
            binding.topbar.addLeftImageButton(
                R.drawable.nav_icon_back_nor,
                R.id.qmui_topbar_item_left_back
            )
        ) { finish() }
        ViewClickHelper.setOnClick(
            binding.clPhone
        ) {
            // captchaClient is read once per tap. When it is null, the tap does nothing: no
            // listeners are added and no captcha is shown.
            val client = captchaClient
            // 人机验证通过后发送短信验证码
            val onSuccess: (CaptChaSuccess) -> Unit = {
                if (UserHelper.mobile == null) {
                    Toast.makeText(
                        this,
                        this.resources.getString(R.string.unbind_phone),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val smsRequest = SmsRequest()
                    smsRequest.setMobile(UserHelper.mobile)
                    smsRequest.setPrefix(UserHelper.phonePrefix)
                    smsRequest.setType("103")
                    // These four captcha result fields are copied unchanged from CaptChaSuccess
                    // into the SMS request.
                    smsRequest.setCaptchaOutput(it.captchaOutput)
                    smsRequest.setPassToken(it.passToken)
                    smsRequest.setGenTime(it.genTime)
                    smsRequest.setLotNumber(it.lotNumber)
                    ApiClient.getApi()
                        .verifySms(smsRequest)
                        .compose(LifecycleTransformers.bindActivity(this, true))
                        .subscribe(
                            ChangePwdPhoneObserver(
                                this
                            )
                        )
                }
            }
            if (client != null) {
                // The listeners are registered before verifyWithCaptcha starts the check, so they
                // are in place by the time it reports.
                client.addOnSuccessListener(LoginEpoxyCallback(onSuccess, 5))
                // The failure listener is empty, so a failed captcha leaves the screen as it was.
                client.addOnFailureListener { }
                client.verifyWithCaptcha()
            }
        }
        ViewClickHelper.setOnClick(
            binding.clEmail
        ) {
            // The email is checked before any request is made. return@setOnClick ends only this
            // click handler, not onCreate.
            if (UserHelper.email == null) {
                Toast.makeText(
                    this,
                    this.resources.getString(R.string.unbind_email),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClick
            }
            val emailRequest = EmailRequest()
            emailRequest.email = UserHelper.email
            emailRequest.type = "203"
            ApiClient.getApi().sendEmailCode(emailRequest)
                .compose(LifecycleTransformers.bindActivity(this, true))
                .subscribe(ChangePwdEmailObserver(this))
        }
    }
}
