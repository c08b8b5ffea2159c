/*
 * Takes the current LoginInfo state and asks the fragment to retry with the countdown model's
 * item.
 */
package com.health.yanhe.login2

import app.epoxy.models.LoginCodeCountdownItemBindingModel_ as ResendCodeModel

// 重新发送验证码回调
internal class ResendCodeCallback(
    private val fragment: CodeConfirmFragment,
    private val model: ResendCodeModel
) : (LoginInfo) -> Unit {

    override fun invoke(info: LoginInfo) {
        // Invalid state makes the click a no-op, so no code is resent.
        if (!info.isValid) return
        fragment.codeRetry(model.item())
    }
}
