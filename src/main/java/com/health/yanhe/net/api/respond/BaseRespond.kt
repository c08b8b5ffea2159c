/*
 * Generic serializable response envelope, where every field has a default, so absent JSON keys
 * keep those defaults.
 */
package com.health.yanhe.net.api.respond

import kotlinx.serialization.Serializable

@Serializable
class BaseRespond<T>(
    var code: Int = 0,
    var msg: String = "",
    var message:String="",
    var data: T? = null,
) {
    override fun toString(): String {
        return "BaseRespond(code=$code, msg='$msg', message='$message', data=$data)"
    }
}
