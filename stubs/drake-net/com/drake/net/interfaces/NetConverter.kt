// Stand-in for the drake Net library: turns an OkHttp response into the requested type.
package com.drake.net.interfaces

import com.drake.net.exception.ConvertException
import java.lang.reflect.Type
import okhttp3.Response

interface NetConverter {
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object {
        /** Answers String, ByteArray, Response or Unit; any other type needs the app's converter. */
        val DEFAULT = object : NetConverter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> onConvert(succeed: Type, response: Response): R? = when (succeed) {
                String::class.java -> response.body?.string() as R?
                ByteArray::class.java -> response.body?.bytes() as R?
                Response::class.java -> response as R?
                Unit::class.java, Any::class.java -> { response.close(); Unit as R? }
                else -> throw ConvertException(response, "no converter for $succeed")
            }
        }
    }
}
