/*
 * Click callback for the resend item. It reads the view model's current state with withState and
 * hands it to ResendCodeCallback, which decides whether to resend.
 */
package com.health.yanhe.login2

import com.airbnb.mvrx.withState
import app.epoxy.models.LoginCodeCountdownItemBindingModel_ as ResendCodeModel

// 重新发送验证码列表项点击回调
internal class ResendCodeClickAction(
    private val fragment: CodeConfirmFragment,
    private val model: ResendCodeModel
) : () -> Unit {

    override fun invoke() {
        withState(fragment.viewModel, ResendCodeCallback(fragment, model))
    }
}
