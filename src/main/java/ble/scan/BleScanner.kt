/*
 * Holds the app-wide scan callback and stopScan. The callback forwards every scan event to
 * listener. When connectAfterScan is set, it also connects to the first device in the found list.
 * stopScan halts the legacy LE scan, resets the state to idle, clears pending handler work and
 * then announces the end of the scan.
 */
package ble.scan

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import com.tormeria.sdk.ble.lib.data.BleScanState
import ble.device.BleDevice

object BleScanner {
    val callback = object : BaseScanCallback() {
        override fun onScanStateChanged(scanning: Boolean) {
            listener?.onScanStateChanged(scanning)
        }

        override fun onDeviceFound(device: BleDevice) {
            listener?.onDeviceFound(device)
        }

        override fun onDevicesFound(bleDeviceList: MutableList<BleDevice>) {
            listener?.onDevicesFound(bleDeviceList)
            if (connectAfterScan) {
                if (bleDeviceList.isNotEmpty()) {
                    val device = bleDeviceList[0]
                    // When connectAfterScan is set, listener must be a non-null
                    // BleScanAndConnectCallback, or this cast throws.
                    val connectListener = listener as BleScanAndConnectCallback
                    // Starts the connection 100 ms later on the main looper, rather than inside
                    // this callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        BleConnector.connectDevice(device, connectListener)
                    }, 100L)
                }
            }
        }
    }

    var scanState = BleScanState.STATE_IDLE

    /**
     * Locks on the BleScanner object, so concurrent calls run one after another.
     */
    @Synchronized
    fun stopScan() {
        BluetoothAdapter.getDefaultAdapter().stopLeScan(callback)
        scanState = BleScanState.STATE_IDLE

        callback.apply {
            scanning = false
            handlerThread?.quit()
            // Clears all pending messages on both handlers first, so notifyScanEndRunnable is the
            // only item left queued on mainHandler.
            mainHandler.removeCallbacksAndMessages(null)
            workHandler?.removeCallbacksAndMessages(null)
            mainHandler.post(notifyScanEndRunnable)
        }
    }
}
