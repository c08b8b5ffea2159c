/*
 * Starts pairing with a Y007 from a serial and MAC. It builds a device record tagged "y007" for
 * the current user, with a null MAC turned into an empty string and an empty UUID key. It readies
 * the device manager and opens the pairing screen for a result with request code 1001.
 */
package com.health.yanhe.search

import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import logging.Logger3
import app.zalranix.DeviceInfoProvider

internal suspend fun YheDeviceSytaTiaActivity.connectY007(sn: String, mac: String?) {
    try {
        val watchInfo = WatchInfo(sn = sn, name = "", mac = mac.orEmpty(), uuidKey = ByteArray(0))
        val deviceInfo = YheDeviceInfo(
            sn = watchInfo.sn,
            mac = watchInfo.mac,
            uuid = watchInfo.uuidKey.decodeToString(),
            deviceType = "y007",
            userId = DeviceInfoProvider.userId()
        )
        YheDeviceManager.prepareForConnect(true)
        ARouter.getInstance().build("/search/y007pair")
            .withParcelable("deviceInfo", deviceInfo)
            .navigation(this@connectY007, 1001)
    } catch (e: Throwable) {
        // Any failure, navigation included, hides the loading indicator and is logged instead of
        // reaching the caller.
        hideLoading()
        Logger3.withTag(logTag).log("connectY007 fail $e")
    }
}
