package com.health.yanhe.login2

/**
 * Exposes hideKeyboard as a no-argument callback for listeners expecting () -> Unit.
 */
internal class HideKeyboardAction(private val fragment: PhonePwdLoginFragment):() -> Unit{
    override fun invoke() {
        fragment.hideKeyboard()
    }

}
