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

    fun iserr(): Boolean = !isSuccess
}
