/*
 * Runs a connection check, then either starts a device sync or reports the device as disconnected.
 * The full check, which takes userClick, runs unless syncAction.dataOnly selects the lighter
 * check, which takes the activity instead. Only a passing check on a connected device reaches the
 * data and OTA dispatch; every other path ends the pull to refresh after 2 s.
 */
package com.health.yanhe.home2

import android.app.Activity
import com.health.yanhe.device.connect.SyncDataType
import com.health.yanhe.room.database.YheDeviceInfo
import kotlinx.coroutines.coroutineScope
import logging.Logger3
import sync.SyncAction

internal suspend fun HomeHealthFragment2.syncDataY001(yheDeviceInfo: YheDeviceInfo, syncAction: SyncAction, userClick: Boolean) {
    var ok: Boolean
    ok = coroutineScope {
        if (!syncAction.dataOnly) {
            deviceConnect!!.preCommonConnectCheck(PermissionCheckLambda(this@syncDataY001), userClick)
        } else {
            deviceConnect!!.justPreCommonConnectCheck(PermissionCheckLambda(this@syncDataY001), activity as Activity)
        }
    }
    // A failed check waits 2 s, ends the pull to refresh and skips the sync.
    if (!ok) {
        Logger3.forTag(logTag).info("y001 sync data preCommonConnectCheck fail")
        coroutineScope { refreshAfterDelay() }
        return
    }
    if (yheDeviceInfo.connected) {
        stateViewModel.setConnected(true)
        Logger3.forTag(logTag).info("y001 device connected")
        setDeviceConnected()
        // dataOnly selects y001Again, otherwise y006; OTA info from this dispatch goes to
        // Y006OtaBinHandler.
        deviceConnect?.dispatchDataAndOta(yheDeviceInfo, if (syncAction.dataOnly) SyncDataType.y001Again else SyncDataType.y006
    
            , Y006OtaBinHandler(this))
    } else {
        coroutineScope { refreshAfterDelay() }
        setDeviceDisconnected()
        com.airbnb.mvrx.withState(stateViewModel, DeviceUnconnectedHandler)
    }
}
