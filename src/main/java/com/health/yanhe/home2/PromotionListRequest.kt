/*
 * Builds a Net UrlRequest, sends it through the shared OkHttp client and hands the raw response to
 * the request's converter to produce PromotionListRespItem objects.
 */
package com.health.yanhe.home2

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.health.yanhe.module.response.PromotionListRespItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Runs a GET request on the given path and converts the response into the promotion list.
class PromotionListRequest(
    private val path: String,
    private val tag: Any?,
    private val block: ((UrlRequest) -> Unit)?
) : suspend (CoroutineScope) -> List<PromotionListRespItem> {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): List<PromotionListRespItem> {
        val request = UrlRequest()
        request.setPath(path)
        request.method = Method.GET
        // A null tag leaves the request's default tag in place.
        if (tag != null) request.tag = tag
        // The block runs after path, method and tag are set, so it can override any of them.
        block?.invoke(request)
        val httpRequest = request.buildRequest()
        // execute() is synchronous, so this call blocks whichever thread invokes the function; the
        // scope argument is unused.
        val response = NetConfig.okHttpClient.newCall(httpRequest).execute()
        // Cancellation and NetException propagate unchanged; any other failure, such as a
        // ClassCastException from the cast, is wrapped in a ConvertException that carries the
        // response.
        try {
            return request.converter
                .onConvert<List<PromotionListRespItem>>(typeOf<List<PromotionListRespItem>>().javaType, response) as List<PromotionListRespItem>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
