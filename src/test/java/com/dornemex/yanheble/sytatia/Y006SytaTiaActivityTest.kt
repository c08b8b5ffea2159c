/*
 * Opens Y006SytaTiaActivity with a phone ready to scan, feeds it one scanned device and expects
 * that device's name and address among the texts on screen.
 */
package com.dornemex.yanheble.sytatia

import com.health.yanhe.SplashActivity
import com.health.yanhe.host.Host
import com.health.yanhe.search.ScanSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Y006 band search ("/search/y006"): the bands the phone's scan sees are listed by name and address. */
@RunWith(RobolectricTestRunner::class)
class Y006SytaTiaActivityTest {
    @After
    fun reset() {
        SplashActivity.privacyDialogShown = false
    }

    @Test
    fun scannedBandsAreListed() {
        val adapter = ScanSupport.phoneReadyToScan()
        val screen = Robolectric.buildActivity(Y006SytaTiaActivity::class.java).setup().get()
        ScanSupport.reportScanned(adapter, "Yhe Med 6", "C0:11:22:33:44:55")
        val texts = Host.texts(screen.window.decorView)
        // The whole text list is the failure message, so a missing name or address shows what was
        // on screen instead.
        assertTrue(texts.toString(), texts.contains("Yhe Med 6"))
        assertTrue(texts.toString(), texts.contains("C0:11:22:33:44:55"))
    }
}
