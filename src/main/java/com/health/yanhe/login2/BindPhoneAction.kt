package com.health.yanhe.login2

/**
 * Switches from email binding to phone binding and passes on the same third-party identity and
 * profile fields.
 */
class BindPhoneAction(
    private val fragment: ThirdBindEmailFragment,
    private val info: LoginInfo
) : () -> Unit {

    override fun invoke() {
        fragment.hideKeyboard()
        val fragments = fragment.parentFragmentManager.fragments
        // Go back to the phone-binding page if it is already on the stack
        val hasBind = fragments.any { it is ThirdBindPhoneFragment }
        // Going back avoids stacking a second phone-binding page.
        if (hasBind) {
            fragment.goBack()
        } else {
            fragment.stackNavigator?.start(ThirdBindPhoneFragment.newInstance(info.thirdType,
                info.openId,
                info.nickName,
                info.headPic))
        }
    }
}
