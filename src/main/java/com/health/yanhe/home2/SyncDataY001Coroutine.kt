/*
 * Runs the Y001 sync flow from the fragment. A pre-connection check runs first, and a failed check
 * only logs. If the device is connected, the flow marks syncing, switches the UI to connected and
 * calls connectAndSync, whose callback shows an OTA progress dialog and then starts the OTA. A
 * disconnected device only switches the UI to disconnected.
 */
package com.health.yanhe.home2

import bd.OtaProgressDialog
import com.health.yanhe.room.database.YheDeviceInfo
import j6.LogHelper
import kotlinx.coroutines.coroutineScope
import tj.OtaBinInfo

suspend fun HomeHealthFragment.syncDataY001Coroutine(yheDeviceInfo: YheDeviceInfo, userClick: Boolean){
    val connectCheck = coroutineScope {  syncDataY001PreOk(userClick) }
    if (connectCheck) {
        if (yheDeviceInfo.connected) {
            stateViewModel.setSyncing(true)
            LogHelper.tag(logTag).info("y001 device connected")
            this.setUiConnected()
            deviceConnect?.connectAndSync(yheDeviceInfo, false){ connectType: Int, otaBinInfo: OtaBinInfo, yheDeviceInfo: YheDeviceInfo ->
                OtaProgressDialog(false).show()
                startDeviceOta(connectType, otaBinInfo, yheDeviceInfo)
            }
        } else {
            this.setUiDisconnected()
        }
    } else {
        LogHelper.tag(logTag).info("y001 sync data preCommonConnectCheck fail")
    }
}
