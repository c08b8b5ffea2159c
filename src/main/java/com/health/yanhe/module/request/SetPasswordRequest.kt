package com.health.yanhe.module.request

/**
 * Sets the password of the account with this phone number or address.
 */
class SetPasswordRequest {
    var mobile: String? = null
    var email: String? = null
    var password: String? = null
    var type: String? = null
}
