// Stand-in for the drake Net library: request builders over OkHttp.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import com.drake.net.exception.URLParseException
import com.drake.net.interfaces.NetConverter
import com.google.gson.Gson
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

enum class Method { GET, POST, PUT, DELETE, HEAD, PATCH }

object MediaConst {
    val JSON = "application/json; charset=utf-8".toMediaType()
}

abstract class BaseRequest {
    var method: Method = Method.GET
    var tag: Any? = null
    /** The scope the request was sent from (its coroutine's exception handler), set when a scope binds it. */
    var group: Any? = null
    var converter: NetConverter = NetConfig.converter
    protected var url: HttpUrl.Builder? = null
    protected var pathText: String = ""
    val okHttpRequest: Request.Builder = Request.Builder()

    fun setPath(path: String) {
        pathText = path
        val full = if (path.startsWith("http://") || path.startsWith("https://")) path
        else NetConfig.host.trimEnd('/') + "/" + path.trim().trimStart('/')
        // A path OkHttp cannot parse leaves url null here, so URLParseException comes only later
        // from httpUrl or buildRequest, whereas the library throws it from setPath at once.
        url = full.toHttpUrlOrNull()?.newBuilder()
    }

    /** The request's URL while it is built: its query parameters can be set on it directly. */
    val httpUrl: HttpUrl.Builder
        get() = url ?: throw URLParseException(pathText)

    open fun param(name: String, value: Any?) {
        if (value != null) url?.addQueryParameter(name, value.toString())
    }

    /** Sets the query parameter name to value, replacing one already set. */
    fun setQuery(name: String, value: Any?) {
        if (value != null) url?.setQueryParameter(name, value.toString())
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    protected open fun requestBody(): RequestBody? = null

    fun buildRequest(): Request {
        val httpUrl = url?.build() ?: throw URLParseException(pathText)
        return okHttpRequest.url(httpUrl).method(method.name, requestBody()).build()
    }

    /** Runs the call on the current thread and hands the response to [converter]. */
    @OptIn(ExperimentalStdlibApi::class)
    fun <M> execute(type: KType): M {
        val request = buildRequest()
        val response = try {
            NetConfig.okHttpClient.newCall(request).execute()
        } catch (e: UnknownHostException) {
            throw NetUnknownHostException(request, e.message, e)
        } catch (e: ConnectException) {
            throw NetConnectException(request, e.message, e)
        } catch (e: SocketTimeoutException) {
            throw NetSocketTimeoutException(request, e.message, e)
        } catch (e: IOException) {
            throw NetException(request, e.message, e)
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return converter.onConvert<M>(type.javaType, response) as M
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, e.message, e)
        }
    }
}

open class UrlRequest : BaseRequest()

open class BodyRequest : BaseRequest() {
    var body: RequestBody? = null
    private val form = FormBody.Builder()
    private var hasForm = false

    override fun param(name: String, value: Any?) {
        if (method == Method.GET) return super.param(name, value)
        if (value != null) {
            form.add(name, value.toString())
            hasForm = true
        }
    }

    /** A form field; [encoded] says [value] is already URL-encoded. */
    fun param(name: String, value: String?, encoded: Boolean) {
        if (method == Method.GET) return super.param(name, value)
        if (value != null) {
            if (encoded) form.addEncoded(name, value) else form.add(name, value)
            hasForm = true
        }
    }

    fun json(body: String?) {
        this.body = (body ?: "").toRequestBody(MediaConst.JSON)
    }

    fun json(body: JSONObject?) = json(body?.toString())

    fun json(body: JSONArray?) = json(body?.toString())

    fun json(body: Map<String, Any?>?) = json(Gson().toJson(body))

    fun json(vararg body: Pair<String, Any?>) = json(body.toMap())

    fun json(body: Any?) = json(Gson().toJson(body))

    override fun requestBody(): RequestBody? =
        body ?: if (hasForm) form.build() else "".toRequestBody(null)
}
