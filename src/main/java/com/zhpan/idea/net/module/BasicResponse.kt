package com.zhpan.idea.net.module

import com.google.gson.Gson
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

    /** data read as a list of [type]; empty when data holds no array. */
    fun <T> getListData(type: Class<T>): ArrayList<T> {
        val array = data?.takeIf { it.isJsonArray }?.asJsonArray ?: return ArrayList()
        return array.mapTo(ArrayList()) { Gson().fromJson(it, type) }
    }

    companion object {
        const val SUCCESS = "1000"
    }
}
