package com.health.yanhe.login2

/**
 * Exposes openCountryPicker as a () -> Unit for item click callbacks.
 */
internal class OpenCountryPickerAction(private val fragment: PhonePwdLoginFragment):() -> Unit{
    override fun invoke() {
        fragment.openCountryPicker()
    }

}
