/*
 * Action for the login button that lets captcha verification start only after input validation
 * passes.
 */
package com.health.yanhe.login2

import app.epoxy.models.LoginButtonItemBindingModel_ as LoginActionBindingModel

internal class CaptchaVerifyAction(
    private val model: LoginActionBindingModel,
    private val fragment: ThirdBindPhoneFragment,
) : Function0<Unit> {
    override fun invoke() {
        // On invalid input the action returns at once, so the keyboard stays open and no captcha
        // is shown.
        if (!model.validator.isValid()) return
        fragment.hideKeyboard()
        fragment.setCaptcha(CaptchaSuccessHandler(fragment))
    }
}
