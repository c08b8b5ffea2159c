/*
 * Builds the request body for sending a phone-binding SMS code. It sets a serialization converter
 * and a JSON body from an SmsRequest that combines the login info's number, prefix and source with
 * the given type and the fields of a passed captcha check.
 */
package com.health.yanhe.login2

import com.health.yanhe.net.SerializationConverter
import com.drake.net.request.BodyRequest
import com.health.yanhe.module.request.SmsRequest
import com.health.yanhe.module.response.CaptChaSuccess
import app.api.RequestBodies

// bind发送验证码
internal class BindPhoneMmsResultBlock(
    private val info: LoginInfo,
    private val mmsType: String,
    private val captcha: CaptChaSuccess
) : (BodyRequest) -> Unit {

    /**
     * Mutates the caller's builder in place, so it must run while the request is being configured.
     */
    override fun invoke(requestBuilder: BodyRequest) {
        requestBuilder.converter = SerializationConverter()
        requestBuilder.body = RequestBodies.toJsonBody(SmsRequest().apply {
            mobile = info.mobile
            prefix = info.prefix
            type = mmsType
            from = info.from
            //极验验证成功的结果拼接
            genTime = captcha.genTime
            captchaOutput = captcha.captchaOutput
            lotNumber = captcha.lotNumber
            passToken = captcha.passToken
        })
    }
}
