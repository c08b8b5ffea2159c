/*
 * Shows the fragment's popup for a bound reset-password row by passing the row's tvResetPwd view
 * to showPopup. The two public constructors limit it to email- or phone-password login fragments.
 */
package com.health.yanhe.login2

import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhenew.databinding.LoginResetPwdItemBinding

internal class ShowResetPwdPopupAction private constructor(
    val fragment: LoginBaseFragment,
    val viewBinding: LoginResetPwdItemBinding
) : () -> Unit {
    constructor(fragment: EmailPwdLoginFragment, viewBinding: LoginResetPwdItemBinding) : this(fragment as LoginBaseFragment, viewBinding)

    constructor(fragment: PhonePwdLoginFragment, viewBinding: LoginResetPwdItemBinding) : this(fragment as LoginBaseFragment, viewBinding)

    override fun invoke() {
        fragment.showPopup(viewBinding.tvResetPwd)
    }
}
