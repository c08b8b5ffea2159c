package com.health.yanhe.login2

internal class ClearPhoneAction(private val fragment: PhonePwdLoginFragment):() -> Unit{
    override fun invoke() {
        // Clears the phone through shared state, so the field updates from the view model rather
        // than directly.
        fragment.loginShareViewModel.updatePhone("")

    }

}
