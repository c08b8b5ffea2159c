package com.zhpan.idea.net.module

/**
 * The envelope of the VIP order API: code "1000" is success, data the answer.
 */
open class YheBasicResponse<T> {
    var code: String? = null
    var msg: String? = null
    var data: T? = null

    val isSuccess: Boolean
        get() = code == BasicResponse.SUCCESS

    val isYheSuccess: Boolean
        get() = isSuccess

    val message: String?
        get() = msg

    fun iserr(): Boolean = !isSuccess
}
