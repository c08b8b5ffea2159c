package com.health.yanhe.search

import com.health.yanhe.SplashActivity
import com.health.yanhe.host.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Y007 search ("/search/y007"): it shows its loading state while it scans, and a watch the scan sees is listed. */
@RunWith(RobolectricTestRunner::class)
class Y007SytaTiaActivityTest {
    @After
    fun reset() {
        SplashActivity.privacyDialogShown = false
    }

    @Test
    fun aScannedWatchIsListed() {
        val adapter = ScanSupport.phoneReadyToScan()
        val screen = Robolectric.buildActivity(Y007SytaTiaActivity::class.java).setup().get()
        ScanSupport.reportScanned(adapter, "Y007AB12", "C0:11:22:33:44:66")
        val texts = Host.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Y007AB12", "C0:11:22:33:44:66")))
    }
}
