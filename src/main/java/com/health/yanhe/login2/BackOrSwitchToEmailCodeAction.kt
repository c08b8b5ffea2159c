/*
 * Hides the keyboard, then pops back if the parent fragment manager already holds an
 * EmailCodeLoginFragment; otherwise it pushes a new one, passing "email".
 */
package com.health.yanhe.login2

internal class BackOrSwitchToEmailCodeAction(val fragment: EmailPwdLoginFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideKeyboard()
        if (fragment.parentFragmentManager.fragments.any { it is EmailCodeLoginFragment }) {
            fragment.goBack()
        } else {
            fragment.stackNavigator?.start(EmailCodeLoginFragment.newInstance(),"email")
        }
    }
}
