/*
 * Sets up the Robolectric phone so the search screens can scan, then drives their scan by hand.
 * reportScanned waits until a screen has registered a BLE scan callback with the shadow scanner,
 * builds a ScanResult for a named device and hands it to every registered callback. Tests call
 * phoneReadyToScan before building the screen and pass the adapter it returns to reportScanned.
 */
package com.health.yanhe.search

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.health.yanhe.SplashActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.MMKVUtils
import java.time.Duration

/** The search screens' phone: permissions granted, location and Bluetooth on, the connect guide and agreement seen. */
object ScanSupport {
    fun phoneReadyToScan(): BluetoothAdapter {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(location).setLocationEnabled(true)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setEnabled(true)
        MMKVUtils.markConnectGuideShown()
        SplashActivity.privacyDialogShown = true
        return adapter
    }

    /** Waits for the screen's scan, then reports a device of that name and address to it. */
    fun reportScanned(adapter: BluetoothAdapter, name: String, address: String) {
        val scanner = adapter.bluetoothLeScanner
        // Waits up to 5 seconds for the screen to register a callback, sleeping 20 ms and running
        // 50 ms of main-looper time each round. If no callback is registered, the result below
        // reaches no one.
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(scanner).scanCallbacks.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        // ScanRecord.parseFromBytes is not public, so it is called by reflection on an empty byte
        // array. The result carries an RSSI of -50 and a timestamp of 0.
        val result = ScanResult(device, ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, ByteArray(0)) as ScanRecord?, -50, 0L)
        shadowOf(scanner).scanCallbacks.forEach { it.onScanResult(1, result) }
        // Twenty rounds of sleep and looper time let the screen handle the result and list the
        // device before the caller reads its views.
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
