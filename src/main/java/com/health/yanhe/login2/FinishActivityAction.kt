/*
 * Finishes the host activity of an email- or phone-password login fragment; when the fragment has
 * no activity, the call does nothing.
 */
package com.health.yanhe.login2

import com.health.yanhe.newbase.LoginBaseFragment

internal class FinishActivityAction private constructor(val fragment: LoginBaseFragment) : () -> Unit {
    constructor(fragment: EmailPwdLoginFragment) : this(fragment as LoginBaseFragment)

    constructor(fragment: PhonePwdLoginFragment) : this(fragment as LoginBaseFragment)

    override fun invoke() {
        fragment.activity?.finish()
    }
}
