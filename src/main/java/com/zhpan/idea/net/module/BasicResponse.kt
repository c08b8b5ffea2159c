package com.zhpan.idea.net.module

import com.google.gson.JsonElement

/**
 * The app API's answer envelope: code "1000" is success, "401" an unknown or expired token, any
 * other code an error that msg describes. data is the answer's JSON, read by each caller into its
 * own type.
 */
open class BasicResponse {
    var code: String? = null
    var msg: String? = null
    var data: JsonElement? = null

    val isSuccess: Boolean
        get() = code == SUCCESS

    fun iserr(): Boolean = !isSuccess

    companion object {
        const val SUCCESS = "1000"
    }
}
