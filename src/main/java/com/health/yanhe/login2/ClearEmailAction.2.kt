package com.health.yanhe.login2

class ClearEmailAction(
    private val fragment: ThirdBindEmailFragment
) : () -> Unit {

    override fun invoke() {
        // Clears only the email field and leaves the other login fields unchanged.
        this.fragment.viewModel20.updateEmail("")
    }
}
