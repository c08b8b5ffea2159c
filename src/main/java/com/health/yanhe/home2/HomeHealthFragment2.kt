package com.health.yanhe.home2

import android.app.Activity
import android.os.Environment
import androidx.appcompat.app.w_2
import com.health.yanhe.device.connect.SyncDataType
import com.health.yanhe.room.database.YheDeviceInfo
import g6.d_2
import jm.b0_2
import kotlinx.coroutines.delay
import ota.OtaBinInfo
import sync.SyncAction
import app.sync.ConnectionCheckTask
import app.util2.AppUtils
import java.io.File

internal suspend fun HomeHealthFragment2.syncDataY006(yheDeviceInfo: YheDeviceInfo, action: SyncAction, userClick: Boolean) {
    val preOk = b0_2.t1 {
        // dataOnly actions use the activity-based check; other actions use the common check,
        // passed the inverse of userClick.
        if (!action.dataOnly) {
            deviceConnect!!.preCommonConnectCheck({ setDeviceDisconnected() }, !userClick)
        } else {
            deviceConnect!!.justPreCommonConnectCheck({ setDeviceDisconnected() }, activity as Activity)
        }
    }
    if (!preOk) {
        d_2.c(logTag).a("y006 sync data preCommonConnectCheck fail")
        b0_2.t1 { setDeviceDisconnected() }
        return
    }
    // Syncing is set true only on this branch; the failed-check and not-connected paths leave it
    // untouched.
    if (yheDeviceInfo.connected) {
        getStateViewModel().setSyncing(true)
        d_2.c(logTag).a("y006 device connected")
        setDeviceConnected()
        // The callback receives the OTA details and leads through showLoadingTask to clearing the
        // ota folder and then the upgrade.
        deviceConnect?.y006ConfigAndOta(
            yheDeviceInfo,
            if (action.dataOnly) SyncDataType.y001Again else SyncDataType.y006,
            { forceUpdate, otaBinInfo, info -> showLoadingTask(forceUpdate, otaBinInfo, info) }
        )
    } else {
        d_2.c(logTag).a("y006 device not connect start connect")
        // Starts a reconnect and shows disconnected for now; this call does not sync.
        b0_2.t1 { connectAgain() }
        setDeviceDisconnected()
    }
}

internal suspend fun HomeHealthFragment2.syncDataY007(
    yheDeviceInfo: YheDeviceInfo,
    userClick: Boolean,
    action: SyncAction
) {
    val preOk = b0_2.t1 {
        if (!action.dataOnly) {
            deviceConnect!!.preCommonConnectCheck({ setDeviceDisconnected() }, !userClick)
        } else {
            deviceConnect!!.justPreCommonConnectCheck({ setDeviceDisconnected() }, activity as Activity)
        }
    }
    if (!preOk) {
        b0_2.t1 { delayThenRefresh() }
        return
    }

    if (yheDeviceInfo.connected) {
        getStateViewModel().setSyncing(true)
        setDeviceConnected()
        deviceConnect?.y007ConfigAndOta(
            yheDeviceInfo,
            if (action.dataOnly) SyncDataType.y001Again else SyncDataType.y006,
            { forceUpdate, otaBinInfo, info -> showLoadingTask(forceUpdate, otaBinInfo, info) }
        )
    } else {
        // Unlike the Y006 path, no reconnect is started here; the refresh layout is only finished
        // after the delay.
        b0_2.t1 { delayThenRefresh() }
    }
}

internal suspend fun HomeHealthFragment2.clearOtaFolder() {
    val path = buildString {
        append(context!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath)
        append(File.separator)
        append("ota")
    }
    d_2.c("y007ota").a("home del ota path $path")
    AppUtils.deletePath(path)
}

internal suspend fun HomeHealthFragment2.deleteOtaFolderSafely(
    forceUpdate: Int,
    otaBinInfo: OtaBinInfo,
    yheDeviceInfo: YheDeviceInfo
) {
    try {
        // A failure here is only logged.
        b0_2.s1 { clearOtaFolder() }
    } catch (e: Throwable) {
        d_2.c("y007ota").a("home del ota path error" + e)
    }
    // The upgrade goes on whether or not the old files could be removed.
    handleOtaUpgrade(forceUpdate, otaBinInfo, yheDeviceInfo)
}

internal suspend fun HomeHealthFragment2.delayThenRefresh() = run {
    // Waits 2000 ms before finishing the refresh layout.
    delay(2000)
    getHealthViewModel().refreshLayout.finish(true)
}

internal fun HomeHealthFragment2.showLoadingTask(
    forceUpdate: Int,
    otaBinInfo: OtaBinInfo,
    yheDeviceInfo: YheDeviceInfo
) {
    ConnectionCheckTask(false).execute()
    w_2.u(this@showLoadingTask).b {
        deleteOtaFolderSafely(forceUpdate, otaBinInfo, yheDeviceInfo)
    }
}
