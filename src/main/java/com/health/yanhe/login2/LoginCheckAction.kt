/*
 * Handles a tap on the login button. It does nothing unless the check state is enabled. When it
 * is, it hides the keyboard, then either highlights the check icon if that is unchecked, or starts
 * a password login by phone or by email using the LoginInfo captured when the action was built.
 */
package com.health.yanhe.login2

import app.epoxy.models.LoginButtonItemBindingModel_ as LoginButtonItemModel_

internal class LoginCheckAction(private val model: LoginButtonItemModel_,private val fragment: PhonePwdLoginFragment,private val info: LoginInfo):() -> Unit{
    override fun invoke() {
        if (model.checkState.isEnabled) {
            fragment.hideKeyboard()
            if (!model.checkState.isChecked) {
                val ivCheck = fragment.binding.ivCheck
                fragment.highlightView(ivCheck)
            } else when (model.checkState.loginType) {
                LoginType.PHONE_LOGIN -> {
                    fragment.loginWithPassword(
                        LoginType.PHONE_LOGIN,
                        info.phone,
                        info.password,
                        info.countryCode
                    )
                    return
                }

                // Email login passes the email address and an empty country code. Any other login
                // type falls through and does nothing.
                LoginType.EMAIL_LOGIN -> fragment.loginWithPassword(
                    LoginType.EMAIL_LOGIN,
                    info.email,
                    info.password, ""
                )

                else -> {}
            }
        }
    }
}
