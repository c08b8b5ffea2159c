/*
 * Builds a GET request for the given path inside the caller's coroutine scope, lets the optional
 * block adjust it, runs it synchronously through OkHttp and converts the response into a
 * ReportDetailResp.
 */
package com.health.yanhe.report

import androidx.appcompat.app.w_2
import app.util.MiscHelpers
import app.util.WatchHelpers
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.health.yanhe.module.response.ReportDetailResp
import java.util.concurrent.CancellationException
import jm.ListenerRunnable
import kotlinx.coroutines.CoroutineScope
import scope.RequestFactory
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.getReportDetail(
    api: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?,
): ReportDetailResp? {
    val request = RequestFactory.create(this)
    request.setPath(api)
    request.method = Method.GET
    MiscHelpers.bindScope(this.coroutineContext, ListenerRunnable.Key, request, tag) // 把协程和请求框架进行绑定
    // The block runs after the path, method and scope binding, so it can override any of them
    // before the OkHttp request is built.
    block?.invoke(request)
    val okHttpRequest = WatchHelpers.buildRequest(ReportDetailResp::class.java, request.okHttpRequest, request)
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    // Cancellation and network exceptions pass through unchanged; any other failure while
    // converting is wrapped in ConvertException with the response attached.
    return try {
        w_2.g(response.request).a<ReportDetailResp>(typeOf<ReportDetailResp>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
