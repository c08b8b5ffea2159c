/*
 * Builds the watch search screen on a phone prepared by ScanSupport and checks what it shows. Two
 * tests report a scanned device through the shadow scanner and read the listed name and address.
 * The other two start a WatchStandIn, wait for its row, tap it and confirm the dialog. They then
 * check that YhePairActivity was started for a result, with that watch's sn in its deviceInfo
 * extra.
 */
package com.health.yanhe.search

import android.os.Looper
import android.view.View
import com.health.yanhe.SplashActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn
import java.time.Duration

/** The watch search ("/search/all"): the watches the phone's scan sees are listed by name and address; a tapped watch goes to pairing. */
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

    /** The first search shows the connect guide; its Add button closes it and starts the scan. */
    @Test
    fun theFirstSearchShowsTheGuideWhoseAddStartsTheScan() {
        val adapter = ScanSupport.phoneReadyToScan()
        // phoneReadyToScan marked the guide as shown, so the flag is removed again to make the
        // guide appear.
        app.helper.AppNotifySetter.remove("connect_guide") // a phone that never searched
        val screen = Robolectric.buildActivity(YheDeviceSytaTiaActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = Host.dialog()!!
        assertTrue(clickText(guide.window!!.decorView, screen.getString(R.string.family_add_confirm)))
        ScanSupport.reportScanned(adapter, "Yhe Fit 5", "C0:11:22:33:44:56")
        // The guide has closed because Add was tapped.
        assertTrue(!guide.isShowing)
        assertTrue(Host.texts(screen.window.decorView).contains("C0:11:22:33:44:56"))
    }

    @Test
    fun aTappedWatchIsPairedAfterTheConfirmation() = tapConfirmAndPair("C0:22:33:44:55:79", "Y007_V1.0.0")

    /** A band's row connects through its own check (ConnectDeviceByType's Y006 branch) to the same pairing screen. */
    @Test
    fun aTappedY006BandIsPairedAfterTheConfirmation() = tapConfirmAndPair("C0:22:33:44:55:7A", "Y006_V1.0.0")

    private fun tapConfirmAndPair(mac: String, version: String) {
        // The adapter this call returns is not used here.
        ScanSupport.phoneReadyToScan()
        val watch = WatchStandIn.start(mac, 80, version,
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        val screen = Robolectric.buildActivity(YheDeviceSytaTiaActivity::class.java).setup().get()
        // Polls up to 150 rounds, each a 20 ms sleep plus 100 ms of looper time, for a tv_sn view
        // whose text is "SN: " plus the watch's sn. findViewById checks only the first tv_sn view
        // it finds.
        var row: View? = null
        repeat(150) {
            if (row != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            row = screen.findViewById<View>(R.id.tv_sn)?.takeIf { (it as android.widget.TextView).text == "SN: ${watch.sn}" }
        }
        (row!!.parent.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = Host.dialog()!!.window!!.decorView
        val texts = Host.texts(dialog)
        // The dialog names the watch as the connect_with string, a line break, the sn and a
        // question mark.
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.connect_with) + "\n" + watch.sn + "?"))
        // a pairing screen an earlier test left running keeps its watch connecting, which refuses the tap
        YheDeviceManager.connectionStates.clear()
        clickText(dialog, screen.getString(R.string.sure))
        // ARouter starts the screen from its interceptor pool
        var started = shadowOf(screen).nextStartedActivityForResult
        // Runs up to 100 rounds of a 20 ms sleep plus 50 ms of looper time.
        repeat(100) {
            if (started != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            started = shadowOf(screen).nextStartedActivityForResult
        }
        assertEquals(YhePairActivity::class.java.name, started!!.intent.component?.className)
        assertEquals(watch.sn, started!!.intent.getParcelableExtra<YheDeviceInfo>("deviceInfo")?.sn)
        watch.drop()
    }

    /**
     * Searches depth-first for a TextView whose text equals text. It returns true only when that
     * view's performClick does; otherwise the search goes on through later siblings, and false
     * means nothing was clicked.
     */
    private fun clickText(view: View, text: String): Boolean {
        if (view is android.widget.TextView && view.text.toString() == text) return view.performClick()
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) if (clickText(view.getChildAt(i), text)) return true
        return false
    }
}
