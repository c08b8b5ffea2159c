/*
 * Runs the connection flow for a scanned device, taking its serial number, MAC and uuidKey from
 * the scan result itself. It shows a connecting indicator and reuses or registers one
 * BleConnectOPHelper per serial number in the shared pool. preConnectCheck then returns a single
 * code that picks a toast or navigation to the pairing screen. Each listed branch hides the
 * indicator before acting.
 */
package com.health.yanhe.search

import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.BleConnectOPHelper
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import connection.BleConnectionPool
import events.EventDispatcher
import logging.Logger3
import parsing.parseScanBytes
import parsing.parseScanName
import app.zalranix.DeviceInfoProvider
import scanner.BleScanDevice
import app.callbacks2.ToastRunnable
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun YheDeviceSytaTiaActivity.startConnectY006(scanResult: BleScanDevice) {
    try {
        val message = this.getString(R.string.home_bluetooth_connecting)
        this.showLoading(message)
        // The parsed serial number keys both the connection pool and the bind-state lookup.
        val sn = parseScanName(scanResult.scanRecord)
        val connectHelper =
            BleConnectionPool.connections.run {
                get(sn) ?: BleConnectOPHelper(YheDeviceStateHelper.y006Listener).also { put(sn, it) }
            }
        // The bind state reported for this serial number is the check's only input besides the
        // scan result.
        val isBindedSdk = YheDeviceManager.queryBindState(sn)
        val stateCode = connectHelper.preConnectCheck(isBindedSdk, scanResult)
        // When parseScanBytes yields null, uuidKey becomes an empty array.
        val watchInfo = WatchInfo(
            sn = parseScanName(scanResult.scanRecord),
            name = scanResult.device.name.orEmpty(),
            mac = scanResult.device.macAddress,
            uuidKey = parseScanBytes(scanResult.scanRecord) ?: byteArrayOf()
        )
        val deviceInfo = YheDeviceInfo(
            sn = watchInfo.sn, name = watchInfo.name, mac = watchInfo.mac,
            uuidKey = watchInfo.uuidKey, userId = DeviceInfoProvider.currentUserId()
        )
        when (stateCode) {
            -1 -> {
                this.hideLoading()
                EventDispatcher.post(ToastRunnable(R.string.home_bluetooth_failure, 1))
            }
            // Unlike startConnectY001, no needBind flag is passed to the pairing screen.
            0 -> {
                this.hideLoading()
                YheDeviceManager.confirmBind()
                ARouter.getInstance().build("/search/y007pair")
                    .withParcelable("deviceInfo", deviceInfo)
                    .navigation(this, 1001)
            }
            2 -> {
                this.hideLoading()
                EventDispatcher.post(ToastRunnable(R.string.watch_have_binded_alert, 1))
            }
            // Codes 3 and 4 run the same steps as code 0.
            3,
            4 -> {
                this.hideLoading()
                YheDeviceManager.confirmBind()
                ARouter.getInstance().build("/search/y007pair")
                    .withParcelable("deviceInfo", deviceInfo)
                    .navigation(this, 1001)
            }
        }
    } catch (e: Throwable) {
        // An exception anywhere after showLoading still clears the loading indicator.
        // Cancellation is rethrown.
        this.hideLoading()
        Logger3.getLogger(logTag).log("startConnectY006 fail $e")
        if (e is CancellationException) throw e
    }
}
