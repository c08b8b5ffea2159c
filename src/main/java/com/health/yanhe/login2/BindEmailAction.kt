/*
 * Switches from phone binding to email binding: it hides the keyboard, then goes back if a
 * ThirdBindEmailFragment is already among the parent manager's fragments, otherwise starts a new
 * one from the LoginInfo's from, openId, nickName and picUrl.
 */
package com.health.yanhe.login2

internal class BindEmailAction(
    private val fragment: ThirdBindPhoneFragment,
    private val info: LoginInfo,
) : Function0<Unit> {
    override fun invoke() {
        fragment.hideKeyboard()
        val hasBindInBackStack =
            fragment.parentFragmentManager.fragments.any { it is ThirdBindEmailFragment }
        if (hasBindInBackStack) {
            // 已存在，回退
            fragment.goBack()
        } else {
            // 不存在，新建
            fragment.stackNavigator?.start(
                ThirdBindEmailFragment.newInstance(
                    info.from,
                    info.openId,
                    info.nickName,
                    info.picUrl,
                )
            )
        }
    }
}
