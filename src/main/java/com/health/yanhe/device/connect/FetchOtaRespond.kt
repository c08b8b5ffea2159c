/*
 * Sends a GET request to the given path and suspends until the response body is converted to
 * OtaRespond, which it returns.
 */
package com.health.yanhe.device.connect

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.health.yanhe.mine.ota.OTAFileData as OtaRespond
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchOtaRespond(
    path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null
): OtaRespond = Get<OtaRespond>(path, tag, block).await()
