/*
 * Back action for the phone/password screen. After hiding the keyboard, it pops back if a
 * PhoneMmsLoginFragment is already in the parent fragment manager; otherwise it pushes a new one
 * under the tag "phone".
 */
package com.health.yanhe.login2

internal class NavigateBackAction(private val fragment: PhonePwdLoginFragment):() -> Unit{
    override fun invoke() {
        fragment.hideKeyboard()
        if (fragment.parentFragmentManager.fragments.any { it is PhoneMmsLoginFragment }) {
            fragment.goBack()
        } else {
            // With no stack navigator, the safe call skips the push and nothing is shown.
            fragment.stackNavigator?.start(
                PhoneMmsLoginFragment.newInstance(),
                "phone"
            )
        }
    }

}
