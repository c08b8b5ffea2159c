package com.health.yanhe.login2

internal class CheckActionRunner(val fragment: EmailPwdLoginFragment) : () -> Unit {
    override fun invoke() {
        // This runs the same input check as getCheckAction, in class form for callbacks.
        fragment.viewModel.requestLogin()
    }
}
