/*
 * Request configurer that serializes the whole DialBean with Gson and sets it as the request's
 * JSON body.
 */
package com.health.yanhe.base2.device

import com.google.gson.Gson
import com.health.yanhe.mine.store.DialBean
import com.drake.net.request.BodyRequest
import com.drake.net.request.MediaConst
import okhttp3.RequestBody.Companion.toRequestBody

class WatchDialRespBuilder(private val bean: DialBean) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        val idJson = Gson().toJson(bean)
        request.body = idJson.toRequestBody(MediaConst.JSON)
    }
}
