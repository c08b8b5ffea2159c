package com.health.yanhe.module.request

/**
 * Registers an address with its password.
 */
class EmailSetPassWord {
    var email: String? = null
    var password: String? = null
    var uuid: String? = null
}
