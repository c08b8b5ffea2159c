/*
 * Posts a parameter map as JSON to one fixed activation endpoint and returns the response text.
 * Every call goes through a single shared OkHttp client whose interceptor reads the debugUrl
 * config on each request, so changing that setting redirects later calls without rebuilding the
 * client.
 */
package app.transfer

import app.helper.AppNotifySetter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

object JsonHttpClient {

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        // With the debugUrl setting, the activation goes to that server (this machine's stand-in)
        val debugUrl = AppNotifySetter.getConfig("debugUrl")
        val request = chain.request()
        // With an empty setting the request goes out unchanged; otherwise only the scheme, host
        // and port are replaced, keeping the path and query.
        if (debugUrl.isEmpty()) chain.proceed(request) else {
            // toHttpUrl throws IllegalArgumentException if the setting is not a valid http or
            // https URL.
            val server = debugUrl.toHttpUrl()
            chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()).build())
        }
    }.build()

    @JvmStatic
    @Throws(IOException::class)
    fun postJson(paramsMap: Map<*, *>?): String {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val jsonString = JSONObject(paramsMap).toString()
        val requestBody = jsonString.toRequestBody(mediaType)

        val request = Request.Builder()
            .url("https://test.vendor.example/apptest/sys/device/zfb/active")
            .post(requestBody)
            .build()

        val response = client.newCall(request).execute()

        // Only status 200 yields text. Any other code closes the response and returns an empty
        // string, while connection failures throw IOException from execute.
        return if (response.code == 200 && response.body != null) {
            response.body!!.string()
        } else {
            response.close()
            ""
        }
    }
}
