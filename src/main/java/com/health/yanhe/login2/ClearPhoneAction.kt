/*
 * Invokable action that hands the login view model an empty phone value.
 */
package com.health.yanhe.login2

import com.health.yanhe.newbase.LoginBaseFragment

/**
 * The constructor that takes the base type is private, so only the phone/password screen and the
 * third-party bind-phone screen can create this action.
 */
internal class ClearPhoneAction private constructor(private val fragment: LoginBaseFragment):() -> Unit{
    constructor(fragment: PhonePwdLoginFragment) : this(fragment as LoginBaseFragment)

    constructor(fragment: ThirdBindPhoneFragment) : this(fragment as LoginBaseFragment)

    override fun invoke() {
        fragment.viewModel.updatePhone("")

    }

}
