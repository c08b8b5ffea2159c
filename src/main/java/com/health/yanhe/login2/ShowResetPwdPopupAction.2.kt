package com.health.yanhe.login2

import databinding.ItemResetPwdBinding

/**
 * The popup is anchored to the tvResetPwd view of the given item binding.
 */
internal class ShowResetPwdPopupAction(private val fragment: PhonePwdLoginFragment,private val viewBinding: ItemResetPwdBinding):() -> Unit{
    override fun invoke() {
        fragment.showPopup(viewBinding.tvResetPwd)
    }

}
