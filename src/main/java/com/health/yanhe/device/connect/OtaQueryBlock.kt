/*
 * Builds the query string of an OTA request. OtaQueryBlock adds each non-null value it holds as a
 * named query parameter, and otaResult reuses it for a watch and then appends the hardware fields.
 */
package com.health.yanhe.device.connect

import com.drake.net.request.UrlRequest
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * Null fields are skipped, so such a parameter is absent from the URL rather than sent empty;
 * isOta is sent as the text "true" or "false".
 */
class OtaQueryBlock(private val version: String?, private val pCode: String?,
                    private val yheDeviceInfo: YheDeviceInfo, private val bandCode: String?,
                    private val isOta: Boolean?
): (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        version?.let { request.httpUrl.setQueryParameter("version", it) }
        pCode?.let { request.httpUrl.setQueryParameter("projectNumber", it) }
        yheDeviceInfo.sn?.let { request.httpUrl.setQueryParameter("deviceId", it) }
        bandCode?.let { request.httpUrl.setQueryParameter("bandCode", it) }
        isOta?.let { request.httpUrl.setQueryParameter("isOta", it.toString()) }
    }
}

/** The OTA query of a watch: version and project number as OtaQueryBlock sets them, and its hardware model and sub-model when known. */
fun UrlRequest.otaResult(version: String?, pCode: String?, yheDeviceInfo: YheDeviceInfo, hardware: String?, subHardware: String?) {
    // Passes null for bandCode and isOta, so this query never carries those two parameters.
    OtaQueryBlock(version, pCode, yheDeviceInfo, null, null).invoke(this)
    hardware?.let { httpUrl.setQueryParameter("hardware", it) }
    subHardware?.let { httpUrl.setQueryParameter("subHardware", it) }
}
