package com.health.yanhe.login2

internal class CheckActionRunner(val fragment: EmailPwdLoginFragment) : () -> Unit {
    override fun invoke() {
        // Sends the log-in request for the entered account and password, in class form for callbacks.
        fragment.viewModel.requestLogin()
    }
}
