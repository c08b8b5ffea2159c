/*
 * Receives broadcast BLE background-scan results. It hands the intent to the RxAndroidBle
 * background scanner and logs the raw result list, or logs the error if that scanner throws a
 * BleScanException.
 */
package com.dornemex.yanheble.ble

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.polidea.rxandroidble2.exceptions.BleScanException
import logging.Logger3
import pi.AppContextHolder

class ScanReceiver : BroadcastReceiver() {
    private val TAG by lazy { ScanReceiver::class.java.simpleName }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            AppContextHolder.rxBleClient.backgroundScanner.onScanResultReceived(intent)
            // The list is read from the intent extra only for the log line.
            val scanResults = intent.getSerializableExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT")
            Logger3.tag(TAG).log("Scan results received: $scanResults")
        } catch (bleScanException: BleScanException) {
            Logger3.tag(TAG).log("Scan Failed: $bleScanException")
        }
    }
}
