/*
 * Invokable action that asks the phone/password fragment's view model to request a login.
 */
package com.health.yanhe.login2

internal class CheckLoginAction(private val fragment: PhonePwdLoginFragment):() -> Unit{
    override fun invoke() {
        fragment.viewModel.requestLogin()
    }

}
