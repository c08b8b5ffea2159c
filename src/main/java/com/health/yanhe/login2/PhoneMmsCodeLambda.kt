/*
 * Sends the SMS verification-code request for phone binding and, on success, opens the code-entry
 * screen. The request runs inside a non-cancelable dialog scope. Its body combines the mobile,
 * prefix and from values of LoginInfo with the four captcha proof fields. The scope job is
 * returned to the caller.
 */
package com.health.yanhe.login2

import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.health.yanhe.module.request.SmsRequest
import com.health.yanhe.module.response.CaptChaSuccess
import java.util.concurrent.CancellationException

internal class PhoneMmsCodeLambda(
    private val fragment: ThirdBindPhoneFragment,
    private val captChaSuccess: CaptChaSuccess,
) : Function1<LoginInfo, Any> {
    private val mmsType = "104"

    override fun invoke(info: LoginInfo): Any {
        val job =
            fragment.scopeDialog(cancelable = false) {
                Post<Any>("yhe/user/verify/sms") {
                    json(
                        body =
                            SmsRequest().apply {
                                mobile = info.mobile
                                prefix = info.prefix
                                type = mmsType
                                from = info.from
                                genTime = captChaSuccess.genTime
                                captchaOutput = captChaSuccess.captchaOutput
                                lotNumber = captChaSuccess.lotNumber
                                passToken = captChaSuccess.passToken
                            },
                    )
                }.await()
                // The "code" group is cleared first, and CodeConfirmFragment is then started in
                // that same group, so sending the code again does not stack up extra code screens.
                fragment.stackNavigator?.clearGroup("code")
                fragment.stackNavigator?.start(
                    CodeConfirmFragment.newInstance(info),
                    "code",
                )
            }
        // A cancelled job is ignored. Every other failure goes to the global NetConfig error
        // handler, so the user sees the error in the usual way.
        job.catch {
            if (it is CancellationException) return@catch
            NetConfig.errorHandler.onError(it)
        }
        return job
    }
}
