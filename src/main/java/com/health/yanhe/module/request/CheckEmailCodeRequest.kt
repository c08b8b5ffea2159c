package com.health.yanhe.module.request

/**
 * Checks the code mailed to an address.
 */
class CheckEmailCodeRequest : CaptchaRequest() {
    var email: String? = null
    var code: String? = null
    var type: String? = null
    var mobile: String? = null
    var prefix: String? = null
}
