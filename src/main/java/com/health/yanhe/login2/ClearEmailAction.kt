package com.health.yanhe.login2

internal class ClearEmailAction(
    val fragment: EmailPwdLoginFragment

) : () -> Unit {
    override fun invoke() {
        // The email is cleared by writing an empty string, not null, to the shared view model.
        fragment.loginShareViewModel2.updateEmail("")
    }
}
