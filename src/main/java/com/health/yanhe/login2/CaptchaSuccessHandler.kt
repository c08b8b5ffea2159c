/*
 * Takes a successful captcha result and hands it to PhoneMmsCodeLambda, together with the
 * fragment's current view-model state, which then sends the SMS code request.
 */
package com.health.yanhe.login2

import com.airbnb.mvrx.withState
import com.health.yanhe.module.response.CaptChaSuccess

internal class CaptchaSuccessHandler(
    private val fragment: ThirdBindPhoneFragment,
) : Function1<CaptChaSuccess, Unit> {
    override fun invoke(capChaSuccess: CaptChaSuccess) {
        withState(
            fragment.viewModel,
            PhoneMmsCodeLambda(
                fragment,
                capChaSuccess,
            ),
        )
    }
}
