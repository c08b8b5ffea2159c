package com.health.yanhe.module.request

/**
 * Gender, birthday, height and weight of the profile in one call.
 */
class UpdateBaseInfo {
    var gender: String? = null
    var birth: String? = null
    var height: String? = null
    var weight: String? = null
}
