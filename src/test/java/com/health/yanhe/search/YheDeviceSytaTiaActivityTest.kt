package com.health.yanhe.search

import com.health.yanhe.SplashActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The watch search ("/search/all"): the watches the phone's scan sees are listed by name and address. */
@RunWith(RobolectricTestRunner::class)
class YheDeviceSytaTiaActivityTest {
    @After
    fun reset() {
        SplashActivity.privacyDialogShown = false
    }

    @Test
    fun scannedWatchesAreListed() {
        val adapter = ScanSupport.phoneReadyToScan()
        val screen = Robolectric.buildActivity(YheDeviceSytaTiaActivity::class.java).setup().get()
        ScanSupport.reportScanned(adapter, "Yhe Fit 5", "C0:11:22:33:44:55")
        val texts = Host.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains("Yhe Fit 5"))
        assertTrue(texts.toString(), texts.contains("C0:11:22:33:44:55"))
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.FA0242)))
    }
}
