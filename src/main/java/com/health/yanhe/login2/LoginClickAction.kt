/*
 * Handles a press of the login button. The checks run in order: the email must contain "@"
 * (otherwise a toast is posted to the main thread), then the agreement must be accepted (otherwise
 * the checkbox is highlighted). Only then does it log in with the password for the model's login
 * type. Phone login sends info's phone and areaCode; email login sends info.email and an empty
 * area code.
 */
package com.health.yanhe.login2

import android.widget.Toast
import app.epoxy.models.LoginButtonItemBindingModel_ as LoginButtonModel_
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import app.thread.MainThreadHelper

internal class LoginClickAction(
    val model: LoginButtonModel_,
    val fragment: EmailPwdLoginFragment,
    val info: LoginInfo

) : () -> Unit {
    override fun invoke() {

        // When input is incomplete, nothing happens, not even hiding the keyboard.
        if (model.inputs.isInputComplete) {
            fragment.hideKeyboard()
            if (!model.inputs.email.contains("@")) {
                val toast = fragment.getString(R.string.email_valid_tip)
                MainThreadHelper.post { Toast.makeText(App.instance, toast, Toast.LENGTH_SHORT).show() }
            } else if (!model.inputs.isAgreed) {
               fragment.highlightView(fragment.binding.ivCheck)
            } else if (model.inputs.loginType == LoginType.PHONE_LOGIN) {
                fragment.loginWithPassword(
                    LoginType.PHONE_LOGIN,
                    info.phone,
                    info.password, info.areaCode
                )
            } else if (model.inputs.loginType == LoginType.EMAIL_LOGIN) {
                fragment.loginWithPassword(
                    LoginType.EMAIL_LOGIN,
                    info.email,
                    info.password, ""
                )
            }


        }
    }
}
