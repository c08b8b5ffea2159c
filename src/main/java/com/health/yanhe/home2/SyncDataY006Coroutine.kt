/*
 * Runs the Y006 sync flow. Once syncDataY006PreOk passes, a connected device sets syncing,
 * switches the UI to connected and calls connectAndSync, whose callback shows an OTA progress
 * dialog before calling startDeviceOta. Otherwise the UI goes to disconnected, and a failed check
 * only logs.
 */
package com.health.yanhe.home2

import bd.OtaProgressDialog
import com.health.yanhe.room.database.YheDeviceInfo
import j6.LogHelper
import kotlinx.coroutines.coroutineScope
import tj.OtaBinInfo

suspend fun HomeHealthFragment.syncDataY006Coroutine(yheDeviceInfo:YheDeviceInfo,userClick:Boolean) {
    val checkConnect = coroutineScope { syncDataY006PreOk(userClick) }
    if (checkConnect) {
        if (yheDeviceInfo.connected) {
            stateViewModel.setSyncing(true)
            LogHelper.tag(logTag).info("y006 device connected")
            this.setUiConnected()
            // The callback's yheDeviceInfo parameter shadows the function's own argument.
            deviceConnect?.connectAndSync(yheDeviceInfo, false) { connectType: Int, otaBinInfo: OtaBinInfo, yheDeviceInfo: YheDeviceInfo ->
                OtaProgressDialog(false).show()
                startDeviceOta(connectType, otaBinInfo, yheDeviceInfo)
            }
        } else {
            LogHelper.tag(logTag).info("y006 device not connect start connect")
            this.setUiDisconnected()
        }
    } else {
        LogHelper.tag(logTag).info("y006 sync data preCommonConnectCheck fail")
    }
}
