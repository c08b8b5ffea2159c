/*
 * URL configurer that adds the device sn as the deviceId query parameter. A null sn leaves the URL
 * unchanged.
 */
package com.health.yanhe.base2.device

import com.drake.net.request.UrlRequest
import com.health.yanhe.room.database.YheDeviceInfo

class WatchFaceStoreRespBuilder(private val device: YheDeviceInfo) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        device.sn?.let {
            request.httpUrl.setQueryParameter("deviceId", it)
        }
    }
}
