package com.health.yanhe.login2

internal class FinishActivityAction(val fragment: EmailPwdLoginFragment) : () -> Unit {
    override fun invoke() {
        // If the fragment is not attached, activity is null and nothing happens.
        fragment.activity?.finish()
    }
}
