/*
 * Suspends on a GET to the given path and returns the parsed WatchDailInfoResp. The tag and block
 * are passed straight through.
 */
package com.health.yanhe.base2.device

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.health.yanhe.room.database.WatchDailInfoResp
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.watchFaceGetRequest(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null): WatchDailInfoResp {
    return Get<WatchDailInfoResp>(path, tag, block).await()
}
