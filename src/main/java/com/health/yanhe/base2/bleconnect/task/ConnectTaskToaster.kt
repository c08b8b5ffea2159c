/*
 * Posts user-facing messages for failed connection task results without reporting back to a
 * caller. Connect failures always give the generic Bluetooth message, parse failures are split by
 * code, and scan failures show a tip only for YheScanFail.
 */
package com.health.yanhe.base2.bleconnect.task

import app.util.SportHelpers
import com.health.yanhe.base2.device.YheScanFail
import com.health.yanhe.doctornew.R
import ble.connect.ConnectTask
import ble.connect.FamilyAuthHost
import ble.connect.ScanResult2

class ConnectTaskToaster : FamilyAuthHost {
    override fun onTaskResult(task: ConnectTask, result: ScanResult2) {
        if (result is ScanResult2.BleConnectResult) {
            if (!result.success) {
                bluetoothFailureErr()
            }
        } else if (result is ScanResult2.ParseScanResult) {
            if (!result.success) {
                // Code 2 shows the already-bound alert; any other failing code, for example 1,
                // falls through to the generic Bluetooth failure message.
                if (result.code == 2) {
                    SportHelpers.postEvent(R.string.watch_have_binded_alert,
                        1)
                } else {
                    bluetoothFailureErr()
                }
            }
        } else if (result is ScanResult2.ScanError) {
            if (!result.success) {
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
