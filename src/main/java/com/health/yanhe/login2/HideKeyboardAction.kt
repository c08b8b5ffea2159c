package com.health.yanhe.login2

internal class HideKeyboardAction(val fragment: EmailPwdLoginFragment) : () -> Unit {
    override fun invoke() {
        // This wraps hideKeyboard so it can be passed where a () -> Unit is expected.
        fragment.hideKeyboard()
    }
}
