/*
 * Sends a verification code to the email held in the fragment's view-model state, then opens the
 * code-confirmation page. Nothing happens unless the button's code state allows sending. The
 * request runs behind a dialog the user cannot dismiss. On success, the confirmation page gets the
 * same LoginInfo snapshot that the request used.
 */
package com.health.yanhe.login2

import com.health.yanhe.net.SerializationConverter
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import java.util.concurrent.CancellationException
import com.airbnb.mvrx.withState
import app.calendar.ErrorHandlers
import app.epoxy.models.LoginButtonItemBindingModel_ as LoginPwdBindingModel

class SendEmailCodeAction(
    private val model: LoginPwdBindingModel,
    private val fragment: ThirdBindEmailFragment
) : () -> Unit {

    override fun invoke() {
        if (model.codeState.canSend()) {
            fragment.hideKeyboard()
            withState(fragment.viewModel) { info: LoginInfo ->
                fragment.scopeDialog(cancelable = false) {
                    Post<Any>("yhe/user/email/code") {
                        converter = SerializationConverter()
                        json(mapOf("email" to info.email, "type" to "204", "from" to info.thirdType))
                    }.await()
                    fragment.stackNavigator?.clearGroup("code")
                    fragment.stackNavigator?.start(CodeConfirmFragment.newInstance(info), "code")
                }.catch {
                    // Cancellation of the dialog scope is not reported to the user. Only real
                    // failures reach the message handler, and then no page is opened.
                    if (it !is CancellationException) {
                        ErrorHandlers.messageErrorHandler.onError(it)
                    }
                }
            }
        }
    }
}
