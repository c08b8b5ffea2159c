package com.health.yanhe.module.request

/**
 * Resets the password of the account named userName (phone number or address).
 */
class ReSetPasswordRequest {
    var userName: String? = null
    var password: String? = null
    var type: String? = null
}
