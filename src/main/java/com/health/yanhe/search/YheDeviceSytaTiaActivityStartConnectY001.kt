/*
 * Runs the connection flow for a scanned device whose serial number and MAC come from the caller.
 * It reuses or registers one BleConnectOPHelper per serial number in the shared connection pool.
 * It then checks the scan result against the bind state and gets back a pair. The pair's first
 * value picks a toast or navigation to the pairing screen, and its second is forwarded as
 * needBind.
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
import app.zalranix.DeviceInfoProvider
import scanner.BleScanDevice
import app.callbacks2.ToastRunnable
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun YheDeviceSytaTiaActivity.startConnectY001(
    sn: String,
    scanResult: BleScanDevice,
    mac: String,
) {
    var needBind = false
    try {
        // Looks up the helper for this serial number, creating and storing one on first use so
        // later calls share it.
        val connectHelper =
            BleConnectionPool.connections.run {
                get(sn) ?: BleConnectOPHelper(YheDeviceStateHelper.y006Listener).also {
                    put(
                        sn,
                        it
                    )
                }
            }
        val isBinded = YheDeviceManager.queryBindState(sn)
        val stateCode = connectHelper.checkScanResult(isBinded, scanResult)
        needBind = stateCode.second
        Logger3.getLogger(logTag).log("y001 pre check state ${stateCode.first} clode $needBind")
        // uuidKey is left empty here, whereas the scan-result-only entry point parses it from the
        // scan record.
        val watchInfo = WatchInfo(
            sn, name = scanResult.device.name.orEmpty(),
            mac, byteArrayOf()
        )
        val deviceInfo = YheDeviceInfo(
            sn = watchInfo.sn, name = scanResult.device.name.orEmpty(), mac = watchInfo.mac,
            uuidKey = watchInfo.uuidKey, userId = DeviceInfoProvider.currentUserId()
        )
        Logger3.getLogger(logTag).log("start connect y001 watchInfo $watchInfo")
        // Any code other than -1, 0, 2, 3 or 4 leads to no toast and no navigation.
        when (stateCode.first) {
            -1 -> {
                EventDispatcher.post(ToastRunnable(R.string.home_bluetooth_failure, 1))
            }

            0, 3 -> {
                YheDeviceManager.confirmBind()
                ARouter.getInstance().build("/search/y007pair")
                    .withParcelable("deviceInfo", deviceInfo)
                    .withBoolean("needBind", needBind)
                    .navigation(this, 1001)
            }
            2 -> {
                EventDispatcher.post(ToastRunnable(R.string.watch_have_binded_alert, 1))
            }
            // Same as codes 0 and 3 but also passes check55004Bind as false; for example, the pair
            // (4, true) sends needBind true and check55004Bind false.
            4 -> {
                YheDeviceManager.confirmBind()
                ARouter.getInstance().build("/search/y007pair")
                    .withParcelable("deviceInfo", deviceInfo)
                    .withBoolean("needBind", needBind)
                    .withBoolean("check55004Bind", false)
                    .navigation(this, 1001)
            }
        }
    } catch (e: Throwable) {
        // Failures only hide loading and log; no toast is shown. Cancellation is rethrown.
        hideLoading()
        Logger3.getLogger(logTag).log("startConnectY001 fail $e")
        if (e is CancellationException) throw e
    }
}
