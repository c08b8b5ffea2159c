package com.health.yanhe.net

import com.drake.net.exception.ResponseException
import com.drake.net.interfaces.NetConverter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import java.lang.reflect.Type
import okhttp3.Response

/**
 * The app's converter for its backend's envelope {"code", "msg", "data"}: a success code ("1000",
 * or 200) gives "data" as the requested type, any other code fails with the server's own message.
 */
class SerializationConverter(
    private val successCodes: Set<String> = setOf("1000", "200"),
) : NetConverter {

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        val text = response.body?.string().orEmpty()
        val envelope = JsonParser.parseString(text).asJsonObject
        val code = envelope.get("code")?.takeUnless { it.isJsonNull }?.asString
        if (code !in successCodes) {
            val message = envelope.get("msg")?.takeUnless { it.isJsonNull }?.asString
            throw ResponseException(response, message, tag = code)
        }
        val data: JsonElement = envelope.get("data") ?: JsonNull.INSTANCE
        @Suppress("UNCHECKED_CAST")
        return when (succeed) {
            Unit::class.java, Any::class.java -> Unit as R
            String::class.java -> (if (data.isJsonPrimitive) data.asString else data.toString()) as R
            else -> Gson().fromJson<R>(data, succeed)
        }
    }
}
