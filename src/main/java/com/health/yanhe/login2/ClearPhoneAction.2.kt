package com.health.yanhe.login2

internal class ClearPhoneAction(
    private val fragment: ThirdBindPhoneFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Clears the phone in view-model state rather than in the text field itself.
        fragment.viewModel20.updatePhone("")
    }
}
