package com.health.yanhe.module.request

/**
 * Asks for a code mailed to an address.
 */
class EmailRequest : CaptchaRequest() {
    var email: String? = null
    var type: String? = null
    var code: String? = null
    var mobile: String? = null
    var prefix: String? = null
}
