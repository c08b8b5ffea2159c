package com.health.yanhe.module.request

/**
 * A request sent after the captcha check: the captcha's proof goes with it.
 */
open class CaptchaRequest {
    var captchaOutput: String? = null
    var genTime: String? = null
    var lotNumber: String? = null
    var passToken: String? = null
}
