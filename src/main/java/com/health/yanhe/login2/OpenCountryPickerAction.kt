/*
 * Invokable action that opens the country picker on the fragment it was built with.
 */
package com.health.yanhe.login2

import com.health.yanhe.newbase.LoginBaseFragment

/**
 * Only the two public constructors are reachable, which ties this action to the phone/password
 * screen or the third-party bind-phone screen.
 */
internal class OpenCountryPickerAction private constructor(private val fragment: LoginBaseFragment):() -> Unit{
    constructor(fragment: PhonePwdLoginFragment) : this(fragment as LoginBaseFragment)

    constructor(fragment: ThirdBindPhoneFragment) : this(fragment as LoginBaseFragment)

    override fun invoke() {
        fragment.openCountryPicker()
    }

}
