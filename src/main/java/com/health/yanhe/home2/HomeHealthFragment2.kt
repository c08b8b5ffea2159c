/*
 * Extension functions on HomeHealthFragment2 sync a device and prepare an OTA upgrade. Each sync
 * function first runs a connection pre-check and then checks whether the device is connected. If
 * it is, it marks the device connected and calls deviceConnect's config-and-OTA routine with
 * showLoadingTask as its callback. That callback clears the ota downloads folder and then calls
 * handleOtaUpgrade. deviceConnect must be non-null when a sync starts.
 */
package com.health.yanhe.home2

import android.app.Activity
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.device.connect.SyncDataType
import com.health.yanhe.room.database.YheDeviceInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.supervisorScope
import logging.Logger3
import ota.OtaBinInfo
import sync.SyncAction
import app.sync.ConnectionCheckTask
import app.util2.AppUtils
import java.io.File

internal suspend fun HomeHealthFragment2.syncDataY006(yheDeviceInfo: YheDeviceInfo, action: SyncAction, userClick: Boolean) {
    val preOk = coroutineScope {
        if (!action.dataOnly) {
            // A user-started sync passes false as the second argument, and an automatic sync
            // passes true.
            deviceConnect!!.preCommonConnectCheck(PermissionCheckLambda(this@syncDataY006), !userClick)
        } else {
            deviceConnect!!.justPreCommonConnectCheck(PermissionCheckLambda(this@syncDataY006), activity as Activity)
        }
    }
    if (!preOk) {
        Logger3.tag(logTag).info("y006 sync data preCommonConnectCheck fail")
        coroutineScope { setDeviceDisconnected() }
        return
    }
    if (yheDeviceInfo.connected) {
        stateViewModel.setSyncing(true)
        Logger3.tag(logTag).info("y006 device connected")
        setDeviceConnected()
        // A data-only action sends y001Again and any other action sends y006. The lambda forwards
        // its three values to showLoadingTask.
        deviceConnect?.y006ConfigAndOta(
            yheDeviceInfo,
            if (action.dataOnly) SyncDataType.y001Again else SyncDataType.y006,
            { forceUpdate, otaBinInfo, info -> showLoadingTask(forceUpdate, otaBinInfo, info) }
        )
    } else {
        Logger3.tag(logTag).info("y006 device not connect start connect")
        // connectAgain finishes inside coroutineScope before the UI is marked disconnected.
        coroutineScope { connectAgain() }
        setDeviceDisconnected()
    }
}

internal suspend fun HomeHealthFragment2.syncDataY007(
    yheDeviceInfo: YheDeviceInfo,
    userClick: Boolean,
    action: SyncAction
) {
    val preOk = coroutineScope {
        if (!action.dataOnly) {
            deviceConnect!!.preCommonConnectCheck(PermissionCheckLambda(this@syncDataY007), !userClick)
        } else {
            deviceConnect!!.justPreCommonConnectCheck(PermissionCheckLambda(this@syncDataY007), activity as Activity)
        }
    }
    // When the pre-check fails, y007 only finishes the refresh after the delay, whereas y006 marks
    // the device disconnected.
    if (!preOk) {
        coroutineScope { delayThenRefresh() }
        return
    }

    if (yheDeviceInfo.connected) {
        stateViewModel.setSyncing(true)
        setDeviceConnected()
        deviceConnect?.y007ConfigAndOta(
            yheDeviceInfo,
            if (action.dataOnly) SyncDataType.y001Again else SyncDataType.y006,
            { forceUpdate, otaBinInfo, info -> showLoadingTask(forceUpdate, otaBinInfo, info) }
        )
    } else {
        coroutineScope { delayThenRefresh() }
        // withState reads the current state of stateViewModel once and hands it to
        // DeviceUnconnectedHandler.
        com.airbnb.mvrx.withState(stateViewModel, DeviceUnconnectedHandler)
    }
}

internal suspend fun HomeHealthFragment2.clearOtaFolder() {
    val path = buildString {
        // If getExternalFilesDir returns null, the StringBuilder appends the text "null", so the
        // path becomes "null/ota".
        append(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath)
        append(File.separator)
        append("ota")
    }
    Logger3.tag("y007ota").info("home del ota path $path")
    AppUtils.deletePath(path)
}

internal suspend fun HomeHealthFragment2.deleteOtaFolderSafely(
    forceUpdate: Int,
    otaBinInfo: OtaBinInfo,
    yheDeviceInfo: YheDeviceInfo
) {
    try {
        // supervisorScope rethrows any failure from the delete, and the catch below logs it.
        supervisorScope { clearOtaFolder() }
    } catch (e: Throwable) {
        Logger3.tag("y007ota").info("home del ota path error" + e)
    }
    // The upgrade goes on whether or not the old files could be removed.
    handleOtaUpgrade(forceUpdate, otaBinInfo, yheDeviceInfo)
}

internal suspend fun HomeHealthFragment2.delayThenRefresh() = run {
    // Holds the refresh indicator for 2000 ms, then finishes it as successful.
    delay(2000)
    binding.refreshLayout.finishRefresh(true)
}

internal fun HomeHealthFragment2.showLoadingTask(
    forceUpdate: Int,
    otaBinInfo: OtaBinInfo,
    yheDeviceInfo: YheDeviceInfo
) {
    ConnectionCheckTask(false).execute()
    // launchWhenCreated suspends the block while the fragment's lifecycle is below CREATED.
    lifecycleScope.launchWhenCreated {
        deleteOtaFolderSafely(forceUpdate, otaBinInfo, yheDeviceInfo)
    }
}
