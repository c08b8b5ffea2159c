package com.health.yanhe.login2

import com.health.yanhe.newbase.LoginBaseFragment

internal class ClearEmailAction private constructor(
    val fragment: LoginBaseFragment

) : () -> Unit {
    constructor(fragment: EmailPwdLoginFragment) : this(fragment as LoginBaseFragment)

    constructor(fragment: ThirdBindEmailFragment) : this(fragment as LoginBaseFragment)

    override fun invoke() {
        // The email is cleared by writing an empty string, not null, to the shared view model.
        // Clears only the email field and leaves the other login fields unchanged.
        fragment.viewModel.updateEmail("")
    }
}
