/*
 * Turns connect-task results into user-facing messages by implementing onTaskResult. For each
 * failed result, it posts a string resource through postEvent with a second argument of 1.
 * Successful results post nothing, so tasks can report progress through the same callback.
 */
package com.health.yanhe.base2.bleconnect.task

import app.util.SportHelpers.postEvent
import ble.connect.FamilyAuthHost
import ble.connect.ConnectTask
import ble.connect.ScanResult2
import ble.connect.ScanResult2.BleConnectResult
import ble.connect.ScanResult2.ParseScanResult
import ble.connect.ScanResult2.ScanError
import com.health.yanhe.base2.device.YheScanFail

class ConnectResultToaster() : FamilyAuthHost {

    override fun onTaskResult(task: ConnectTask, result: ScanResult2) {
        when (result) {
            is BleConnectResult -> {
                if (!result.success) {
                    postEvent(
                        com.health.yanhe.doctornew.R.string.home_bluetooth_failure,
                        1
                    )
                }
            }

            is ParseScanResult -> {
                if (!result.success) {
                    // Parse failures with code 2 get the watch-already-bound text. Any other
                    // failing code falls back to the generic Bluetooth failure text.
                    if (result.code == 2) {
                        postEvent(
                            com.health.yanhe.doctornew.R.string.watch_have_binded_alert,
                            1
                        )
                    } else {
                        postEvent(
                            com.health.yanhe.doctornew.R.string.home_bluetooth_failure,
                            1
                        )
                    }
                }
            }

            is ScanError -> {
                // A scan error posts the nearby-device tip only when the error is a YheScanFail
                // and the task has retry disabled; retrying tasks post nothing here.
                if (!result.success && result.error is YheScanFail && !task.retryEnabled) {
                    postEvent(
                        com.health.yanhe.doctornew.R.string.check_device_near_by_tip,
                        1
                    )
                }
            }
        }
    }
}
