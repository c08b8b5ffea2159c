package com.zhpan.idea.net.module

/**
 * The envelope of the partner content API: code 200 is success, data the answer.
 */
open class ThirdBasicResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    val isSuccess: Boolean
        get() = code == 200

    fun iserr(): Boolean = !isSuccess

    /** The partner service refused the access token (HTTP's unauthorized code): fetch a new one and ask again. */
    fun tokenExpire(): Boolean = code == 401
}
