package com.health.yanhe.login2

import app.databinding.ResetPwdBinding

internal class ShowResetPwdPopupAction(
    val fragment: EmailPwdLoginFragment,
    val viewBinding: ResetPwdBinding
) : () -> Unit {
    override fun invoke() {
        // The reset-password popup is anchored to tvResetPwd in the given binding.
        fragment.showPopup(viewBinding.tvResetPwd)
    }
}
