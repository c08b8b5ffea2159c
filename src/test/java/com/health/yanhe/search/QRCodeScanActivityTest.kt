/*
 * Prepares the phone so the watch search can scan, opens the search screen, taps its scan entry
 * and confirms the notice dialog. It then polls until the search screen has started an activity
 * for a result. It checks that the started activity is QRCodeScanActivity with request code 1000,
 * and that a scanner built from that intent is still open after setup.
 */
package com.health.yanhe.search

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.view.View
import com.health.yanhe.SplashActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import utils.MMKVUtils

/** The watch search's "scan code" entry: after the notice and the permissions it opens the QR scanner ("/search/zxing"). */
@RunWith(RobolectricTestRunner::class)
class QRCodeScanActivityTest {
    @After
    fun reset() {
        // privacyDialogShown is a shared static, so it is reset for the tests that follow.
        SplashActivity.privacyDialogShown = false
    }

    @Test
    fun scanEntryOpensTheScannerForAResult() {
        val app = RuntimeEnvironment.getApplication()
        // Unlike ScanSupport.phoneReadyToScan, this also grants CAMERA, for the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setState(BluetoothAdapter.STATE_ON)
        // Marking the connect guide as shown and the agreement as seen keeps those dialogs from
        // covering the search screen.
        MMKVUtils.markConnectGuideShown()
        SplashActivity.privacyDialogShown = true

        val search = Robolectric.buildActivity(YheDeviceSytaTiaActivity::class.java).setup().get()
        search.findViewById<View>(R.id.tv_scan_device).performClick()
        Host.dialog()!!.findViewById<View>(R.id.btn_pos).performClick()
        // ARouter starts the scanner from its own pool thread
        var started = shadowOf(search).nextStartedActivityForResult
        // Runs up to 500 rounds of 20 ms, about 10 seconds, idling the main looper each round.
        for (i in 0 until 500) {
            if (started != null) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            started = shadowOf(search).nextStartedActivityForResult
        }
        assertEquals(QRCodeScanActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1000, started.requestCode)
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, started.intent).setup().get()
        assertFalse(scanner.isFinishing)
    }
}
