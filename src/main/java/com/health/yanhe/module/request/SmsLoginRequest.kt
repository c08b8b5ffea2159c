package com.health.yanhe.module.request

/**
 * Signs in with the code sent to a phone number (or an address).
 */
class SmsLoginRequest : CaptchaRequest() {
    var prefix: String? = null
    var mobile: String? = null
    var email: String? = null
    var code: String? = null
    var type: String? = null
}
