/*
 * Connects a Y007 watch as a ConnectTask. doBeforeTask marks the manager as connecting and the
 * device as CONNECTING, and runTask may scan for the device by MAC before calling connect().
 * connect() disconnects the current device, waits, starts a fake device on SDK 34 and below, then
 * calls Y007ConnectHelper; each handled outcome updates YheDeviceStateHelper and reports to
 * callback. The retried flag allows one recursive connect() after a -1/1001 or -2 failure. The
 * companion start() refuses, queues or declines a new task.
 */
package com.health.yanhe.base2.bleconnect.task

import android.app.Activity
import android.os.Build
import app.callbacks2.postTaskWithArgs
import app.transfer.DeviceInfoStore
import app.util.SportHelpers.postEvent
import ble.connect.ConnectTask
import ble.connect.ScanResult2.BleConnectResult
import ble.connect.ScanResult2.ScanError
import com.health.yanhe.App
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheScanThrottle
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.device.connect.Y007ConnectHelper
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.polidea.rxandroidble2.scan.ScanFilter
import event.YheBindEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import logging.Logger3 as Logger2
import org.greenrobot.eventbus.EventBus
import scan.BleScanDevice
import command.DeviceCommandSender

/**
 * Y007 watch connect task
 */
class Y007ConnectTask(
    deviceInfo: YheDeviceInfo,
    retryEnabled: Boolean,
    searchServiceError: Boolean,
    scanDevice: BleScanDevice?,
    isClickReconnect: Boolean,
) : ConnectTask(
    deviceInfo,
    retryEnabled,
    searchServiceError,
    scanDevice,
    isClickReconnect,
    false
) {

    /**
     * Shared by the -1 and -2 branches, so a task makes at most one extra connect attempt in
     * total. Once set, it also stops connect() from disconnecting the device again.
     */
    private var retried = false

    override fun doBeforeTask() {
        super.doBeforeTask()
        // With retry enabled and a known MAC, a missing DeviceInfoStore entry ends setup early, so
        // neither the connecting flag nor the CONNECTING state is set; runTask repeats the same
        // check and then returns false.
        if (retryEnabled) {
            if (!device.mac.isNullOrEmpty()) {
                val info = DeviceInfoStore.find(device.mac.orEmpty())
                Logger2.withTag("ConnectTaskHelper").log("has007SdkInfo connect info $info")
                if (info == null) {
                    Logger2.withTag(LOG_TAG).log("backConnect info null return")
                    return
                }
            }
        }
        BleDeviceConnectManger.connecting.value = true
        YheDeviceStateHelper.setConnectionState(
            device.sn,
            YheConnectionState.CONNECTING
        )
    }

    override suspend fun runTask(): Boolean {
        if (retryEnabled) {
            if (!device.mac.isNullOrEmpty()) {
                val info = DeviceInfoStore.find(device.mac.orEmpty())
                Logger2.withTag("ConnectTaskHelper").log("has007SdkInfo connect info $info")
                if (info == null) {
                    Logger2.withTag(LOG_TAG).log("backConnect info null return")
                    return false
                }
            }
        }
        // The scan runs only with a valid MAC while the app is in the foreground; in the
        // background, or without a valid MAC, the task goes straight to connect(). A failed scan
        // returns false without any connect attempt.
        return if (hasValidMac() && !App.inBackground) {
            Logger2.withTag(LOG_TAG)
                .log("start scanDevice isInBackground ${App.inBackground}")
            val scanSuccess = y007scanDevice()
            if (scanSuccess) {
                delay(500L)
                connect()
            } else false
        } else {
            connect()
        }
    }

    suspend fun connect(): Boolean {
        // Always DISCONNECTED: this is the state written back for each handled failure code in
        // connectFlow.
        val connectionState = YheConnectionState.DISCONNECTED
        Logger2.withTag(LOG_TAG).log("start connect sn ${device.sn}")
        // Only the first attempt drops the existing connection; a retry re-enters with retried set
        // and goes straight to connectFlow.
        if (!retried) {
            Logger2.withTag(LOG_TAG).log("stop connect device")
            DeviceCommandSender.disconnect()
        }
        val success = connectFlow(connectionState)
        Logger2.withTag(LOG_TAG).log("releaseFakeDevice $success")
        //无论连接成功失败释放虚拟设备
        FakeDeviceManger.release()
        return success
    }

    /**
     * Returns true only when Y007ConnectHelper reports success; on failure the data code picks the
     * handling, and a retry branch returns the result of the nested connect() instead.
     */
    private suspend fun connectFlow(connectionState: YheConnectionState): Boolean {
        delay(1200L)
        // On SDK 34 and lower a fake device is started first, with a second 1200 ms wait, so an
        // attempt waits at least 2400 ms before the real connect; connect() releases the fake
        // device afterwards.
        if (Build.VERSION.SDK_INT <= 34) {
            Logger2.withTag(LOG_TAG).log("connectFakeDevice")
            FakeDeviceManger.start()
            delay(1200L)
        }
        Logger2.withTag(LOG_TAG).log("real connect sn ${device.sn}")
        val result = Y007ConnectHelper.y007connectDevice(device)
        // Success sets BINDED, clears initFlag and posts YheBindEvent before reporting
        // BleConnectResult(true, data) to the callback.
        if (result.success) {
            Logger2.withTag(LOG_TAG).log("y007 connect success")
            YheDeviceStateHelper.setConnectionState(device.sn, YheConnectionState.BINDED)
            YheDeviceStateHelper.initFlag.set(false)
            EventBus.getDefault().post(YheBindEvent(device))
            callback?.onTaskResult(this, BleConnectResult(true, result.data))
            return true
        }
        XLogHelper.uploadConnectLog(
            device.sn.orEmpty(),
            "connect fail ${result.data} ${result.codeData}"
        )
        // Codes other than 0, -1, -2 and 100 reach the final return false without a state change
        // or callback.
        when (result.data) {
            0 -> {
                YheDeviceStateHelper.setConnectionState(device.sn, connectionState)
                callback?.onTaskResult(this, BleConnectResult(result.success, result.data))
            }

            -1 -> {
                // search service failure: retry once
                if (!retried && result.codeData == 1001) {
                    // Example: the first attempt fails with -1 and codeData 1001, so retried
                    // becomes true and connect() runs again without disconnecting; if that attempt
                    // also returns -1, the else branch reports the failure. Any other codeData
                    // reports failure at once.
                    Logger2.withTag(LOG_TAG).log("Y007 search service retry")
                    retried = true
                    return connect()
                } else {
                    YheDeviceStateHelper.setConnectionState(device.sn, connectionState)
                    callback?.onTaskResult(this, BleConnectResult(result.success, result.data))
                }
            }

            -2 -> {
                if (!retried) {
                    Logger2.withTag(LOG_TAG).log("Y007 exception retry")
                    retried = true
                    return connect()
                } else {
                    Logger2.withTag(LOG_TAG).log("Y007 exception error")
                    YheDeviceStateHelper.setConnectionState(device.sn, connectionState)
                    Logger2.withTag(LOG_TAG)
                        .log("Y007 exception error ${result.success} ${result.data}")
                    callback?.onTaskResult(this, BleConnectResult(result.success, result.data))
                }
            }

            100 -> {
                // Before reporting code 100, the stored connect state for this sn is set to 1 in
                // the database; coroutineScope returns only after that block finishes.
                coroutineScope {
                    AppDatabase.devicesDao().updateConnectState(device.sn, 1)
                }
                YheDeviceStateHelper.setConnectionState(device.sn, connectionState)
                callback?.onTaskResult(
                    this,
                    BleConnectResult(result.success, result.data)
                )
            }
        }
        return false
    }

    /**
     * Scans with a filter on the device MAC, stopAfter 20L and no scan-level retry. Returns true
     * when runTask should go on to connect, and false otherwise.
     */
    suspend fun y007scanDevice(): Boolean {
        Logger2.withTag(LOG_TAG).log("start scan ${device.sn}")
        val deviceInfo = ScanFilter.Builder()
            .setDeviceAddress(device.mac)
            .build()
        val deviceResult = YheDeviceManager.scan(
            filter = deviceInfo,
            stopAfter = 20L,
            retryEnabled = false,
        )
        val success = deviceResult.isSuccess
        val resultError = deviceResult.exceptionOrNull()
        if (success) {
            // On success the scan result is kept in observer, and the successful ScanError
            // reported next posts no message in ConnectResultToaster.
            observer = deviceResult.getOrNull()
            //扫描成功
            callback?.onTaskResult(this, ScanError(success, resultError))
            Logger2.withTag(LOG_TAG).log("start scan $success error $resultError")
            return true
        } else if (!device.mac.isNullOrEmpty() && !device.sn.isNullOrEmpty() && !retryEnabled) {
            // A throttled scan is treated as success when the device has a MAC and sn and the task
            // has retry disabled. ScanError(true, ...) posts no message, and the task continues to
            // connect.
            if (resultError is YheScanThrottle){
                //扫描节流阀，不处理，重新连接
                Logger2.withTag(LOG_TAG).log("start scan error $resultError")
                Logger2.withTag(LOG_TAG).log("go to connect")
                callback?.onTaskResult(this, ScanError(true, resultError))
                return true
            }
        }
        //扫描失败
        YheDeviceStateHelper.setConnectionState(device.sn, YheConnectionState.DISCONNECTED)
        callback?.onTaskResult(this, ScanError(success, resultError))
        Logger2.withTag(LOG_TAG).log("start scan $success error $resultError")
        return false
    }

    companion object {
        const val LOG_TAG = "yhe_ConnectTask"

        /**
         * Queues a user-started Y007 connect and returns whether a task was added; on each false
         * return the callback receives false right away.
         */
        fun start(
            activity: Activity, deviceInfo: YheDeviceInfo, callback: ((result: Boolean) -> Unit)?
        ): Boolean {
            val LOG_TAG = "yhe_ConnectTask"
            Logger2.withTag(LOG_TAG)
                .log("startConnect y007 ${deviceInfo.sn}")
            // While the manager reports a connection in progress, a second task is refused with
            // the FA0358 message.
            if (BleDeviceConnectManger.isConnecting()) {
                postEvent(
                    com.health.yanhe.doctornew.R.string.FA0358,
                    1
                )
                callback?.invoke(false)
                return false
            }
            // From Android O (API 26), the task is built with retry disabled and
            // searchServiceError true and handed to BleDeviceConnectManger. The callback is
            // wrapped in ConnectTaskCallback rather than invoked here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val task = Y007ConnectTask(
                    deviceInfo,
                    retryEnabled = false,
                    searchServiceError = true,
                    scanDevice = null,
                    isClickReconnect = false
                )
                task.callback = ConnectTaskCallback(callback)
                BleDeviceConnectManger.addTask(task)
                return true
            } else {
                // Below API 26 no task is created; postTaskWithArgs is called on the activity with
                // notifyTitle and FA0520 instead.
                activity.postTaskWithArgs(
                    com.health.yanhe.doctornew.R.string.notifyTitle,
                    com.health.yanhe.doctornew.R.string.FA0520
                )
            }
            callback?.invoke(false)
            return false
        }
    }
}
