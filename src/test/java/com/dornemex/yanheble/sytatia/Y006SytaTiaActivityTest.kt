package com.dornemex.yanheble.sytatia

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.health.yanhe.SplashActivity
import com.health.yanhe.host.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.MMKVUtils
import java.time.Duration

/** The Y006 band search ("/search/y006"): the bands the phone's scan sees are listed by name and address. */
@RunWith(RobolectricTestRunner::class)
class Y006SytaTiaActivityTest {
    @After
    fun reset() {
        SplashActivity.privacyDialogShown = false
    }

    @Test
    fun scannedBandsAreListed() {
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

        val screen = Robolectric.buildActivity(Y006SytaTiaActivity::class.java).setup().get()
        val scanner = adapter.bluetoothLeScanner
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(scanner).scanCallbacks.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val watch = adapter.getRemoteDevice("C0:11:22:33:44:55")
        shadowOf(watch).setName("Yhe Med 6")
        val result = ScanResult(watch, ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, ByteArray(0)) as ScanRecord?, -50, 0L)
        shadowOf(scanner).scanCallbacks.forEach { it.onScanResult(1, result) }
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val texts = Host.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains("Yhe Med 6"))
        assertTrue(texts.toString(), texts.contains("C0:11:22:33:44:55"))
    }
}
