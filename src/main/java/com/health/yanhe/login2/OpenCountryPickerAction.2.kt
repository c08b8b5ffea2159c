package com.health.yanhe.login2

/**
 * Zero-argument callback that opens the fragment's country picker.
 */
internal class OpenCountryPickerAction(
    private val fragment: ThirdBindPhoneFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.openCountryPicker()
    }
}
