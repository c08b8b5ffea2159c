/*
 * Hides the soft keyboard for an email- or phone-password login fragment; the private primary
 * constructor limits callers to those two types.
 */
package com.health.yanhe.login2

import com.health.yanhe.newbase.LoginBaseFragment

internal class HideKeyboardAction private constructor(val fragment: LoginBaseFragment) : () -> Unit {
    constructor(fragment: EmailPwdLoginFragment) : this(fragment as LoginBaseFragment)

    constructor(fragment: PhonePwdLoginFragment) : this(fragment as LoginBaseFragment)

    override fun invoke() {
        fragment.hideKeyboard()
    }
}
