package com.health.yanhe.home2

import app.gartaro.ota.s0_2
import androidx.appcompat.app.w_2
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.health.yanhe.module.response.PromotionListRespItem
import java.util.concurrent.CancellationException
import jm.a0_2
import jm.z_2
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Runs a GET request on the given path and converts the response into the promotion list.
class PromotionListRequest(
    private val path: String,
    private val tag: Any?,
    private val block: ((y5.d_2) -> Unit)?
) : suspend (a0_2) -> List<PromotionListRespItem> {

    /**
     * typeOf keeps the element type, so the converter gets List<PromotionListRespItem> instead of
     * a raw List.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: a0_2): List<PromotionListRespItem> {
        val request = s0_2.w(scope)
        request.c(path)
        request.c = Method.GET
        a0.h_2.y(scope.a0(), z_2.a_2.a, request, tag)
        // The caller's block runs after path, method and tag are set, so its settings override
        // them.
        block?.invoke(request)
        u.c_2.j0(request.d, typeOf<List<PromotionListRespItem>>())
        val httpRequest = request.a()
        // execute() blocks the calling thread until the response arrives.
        val response = request.e.newCall(httpRequest).execute()
        // Cancellation and NetException pass through unchanged; any other converter failure
        // becomes a ConvertException carrying the response.
        try {
            return w_2.g(response.request())
                .a(typeOf<List<PromotionListRespItem>>().javaType, response) as List<PromotionListRespItem>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
