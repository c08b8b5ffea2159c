/*
 * Turns connection task results into a success/failure callback plus user-facing messages posted
 * through SportHelpers. A successful BLE connect reports true. Failing connects with known codes
 * and failed scans report false, and each of those paths also posts a string resource.
 */
package com.health.yanhe.base2.bleconnect.task

import app.util.SportHelpers
import com.health.yanhe.base2.device.YheScanFail
import com.health.yanhe.doctornew.R
import logging.Logger3
import ble.connect.ConnectTask
import ble.connect.FamilyAuthHost
import ble.connect.ScanResult2

class ConnectTaskCallback(private val callback: ((success: Boolean) -> Unit)?) : FamilyAuthHost {

    override fun onTaskResult(task: ConnectTask, result: ScanResult2) {
        Logger3.tag("yhe_ConnectTask").log("taskCallback $result")
        if (result is ScanResult2.BleConnectResult) {
            Logger3.tag("yhe_ConnectTask").log("taskCallback ${result.success} ${result.code}")

            if (!result.success) {
                val code = result.code
                // Codes 0, -1 and -2 get the generic Bluetooth failure message and 100 gets the
                // already-bound alert; any other failing code neither invokes the callback nor
                // posts anything.
                if (code == 0
                    || code == -2
                    || code == -1
                ) {
                    callback?.invoke(false)
                    bluetoothFailureErr()
                } else if(code == 100){
                    callback?.invoke(false)
                    SportHelpers.postEvent(R.string.watch_have_binded_alert,
                        1)
                }
            } else {
                callback?.invoke(true)
            }
        } else if (result is ScanResult2.ParseScanResult) {
            // 解析结果在此不做处理
        } else if (result is ScanResult2.ScanError) {
            // Every failed scan reports false, but only a YheScanFail error adds the device-nearby
            // tip.
            if (!result.success) {
                callback?.invoke(false)
                if (result.error is YheScanFail) {
                    SportHelpers.postEvent(R.string.check_device_near_by_tip, 1)
                }
            }
        }
    }

    /**
     * 蓝牙连接失败提示
     */
    private fun bluetoothFailureErr() {
        SportHelpers.postEvent(R.string.home_bluetooth_failure,
            1)
    }
}
