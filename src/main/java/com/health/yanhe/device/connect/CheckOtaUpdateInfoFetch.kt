/*
 * Asks the server for the newest OTA package for a device and resumes a waiting caller's
 * continuation with the outcome; request fields come from the device type's ordinal, the serial
 * number and stored hardware info.
 */
package com.health.yanhe.device.connect

import com.drake.net.Get
import com.health.yanhe.mine.ota.OTAFileData as OtaRespond
import com.health.yanhe.room.database.YheDeviceInfo
import app.transfer.DeviceInfoStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import logging.Logger3 as Logger
import kotlin.coroutines.resume

suspend fun YheDeviceConnect.checkOtaUpdateInfoFetch(
    scope: CoroutineScope,
    yheDeviceInfo: YheDeviceInfo,
    version: String,
    continuation: CancellableContinuation<Pair<Boolean, OtaRespond?>>
) {
    // 按设备类型的枚举序号区分
    val otaRequest = yheDeviceInfo.sn.orEmpty().run {
        // Ordinals 0 and 2 send the first five serial characters and ordinal 1 sends the eleventh;
        // a serial too short for these throws.
        when (yheDeviceInfo.yheDeviceType.ordinal) {
            0, 2 -> this.substring(0, 5)
            1 -> this[10].toString()
            3 -> ""
            else -> throw NoWhenBranchMatchedException()
        }
    }
    // Only ordinal 2 sends hardware fields, looked up in DeviceInfoStore by MAC, and they are null
    // when no entry is found.
    val otaHW = when (yheDeviceInfo.yheDeviceType.ordinal) {
        0, 1, 3 -> null
        2 -> DeviceInfoStore.find(yheDeviceInfo.mac.orEmpty())?.hardware?.toString()
        else -> throw NoWhenBranchMatchedException()
    }
    val otaSubHW = when (yheDeviceInfo.yheDeviceType.ordinal) {
        0, 1, 3 -> null
        2 -> DeviceInfoStore.find(yheDeviceInfo.mac.orEmpty())?.subHardware
        else -> throw NoWhenBranchMatchedException()
    }

    val respond = scope.Get<OtaRespond>("yhe/ota/latestMulti") {
        otaResult(version, otaRequest, yheDeviceInfo, otaHW, otaSubHW)
    }.await()

    Logger.getLogger(logTag).info("ota url $respond")
    // Resumes with true only when an OTA entry is present; the isActive checks stop a second
    // resume, which would throw.
    if (respond?.ota == null) {
        if (continuation.isActive)
            continuation.resume(false to null)
    } else {
        if (continuation.isActive) continuation.resume(true to respond)
    }

}
