package com.health.yanhe.base2.bleconnect.task

import ble.connect.ConnectTask
import com.health.yanhe.device.connect.Y007ConnectHelper
import com.health.yanhe.room.database.YheDeviceInfo
import scan.BleScanDevice

/**
 * Connects a Y001 watch, queued like the other connect tasks. Its requests ride the app's one watch
 * link, so that link's connect (Y007ConnectHelper, which also sets the connection states) is its own.
 */
class Y001ConnectTask(
    deviceInfo: YheDeviceInfo,
    isBackgroundConnect: Boolean = false,
    isCheckBinded: Boolean = false,
    scanDevice: BleScanDevice? = null,
    isClickReconnect: Boolean = false,
    /** Whether the pairing binds the watch (the search screen's pre-check says). */
    val needBind: Boolean = false
) : ConnectTask(deviceInfo, isBackgroundConnect, isCheckBinded, scanDevice, isClickReconnect, false) {
    /** The pairing screen's check55004Bind flag; on by default. */
    var check55004Bind = true

    /** The link's result also goes to the pairing screen's callback, as the Y007 task hands it on. */
    override suspend fun runTask(): Boolean {
        val result = Y007ConnectHelper.y007connectDevice(device)
        callback?.onTaskResult(this, ble.connect.ScanResult2.BleConnectResult(result.success, result.data))
        return result.success
    }

    companion object {
        fun connect(deviceInfo: YheDeviceInfo) = BleDeviceConnectManger.addTask(Y001ConnectTask(deviceInfo))
    }
}
