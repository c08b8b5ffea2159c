package com.health.yanhe.login2

import app.util.d_2
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import java.util.concurrent.CancellationException
import jm.b0_2
import app.calendar.b_2
import models.LoginPwdBindingModel

class SendEmailCodeAction(
    private val model: LoginPwdBindingModel,
    private val fragment: ThirdBindEmailFragment
) : () -> Unit {

    override fun invoke() {
        // While codeState forbids sending, repeated taps make no request.
        if (model.codeState.canSend()) {
            fragment.hideKeyboard()
            b0_2.u1(fragment.viewModel20) { info: LoginInfo ->
                fragment.scopeDialog(cancelable = false) {
                    Post<Any>("yhe/user/email/code") {
                        b = d_2.m(this, "\$this\$Post", true, 7)
                        e(mapOf("email" to info.email, "type" to "204", "from" to info.thirdType))
                    }.await()
                    // Runs only if await returns normally; a failed request goes to catch and the
                    // user stays on this page.
                    fragment.stackNavigator?.b("code")
                    fragment.stackNavigator?.o(CodeConfirmFragment.newInstance(info), "code")
                }.catch {
                    // Cancellation is not reported as an error.
                    if (it !is CancellationException) {
                        b_2.b.onError(it)
                    }
                }
            }
        }
    }
}
