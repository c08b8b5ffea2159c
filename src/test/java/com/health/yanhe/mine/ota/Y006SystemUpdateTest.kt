/*
 * Runs a Y006 band from WatchStandIn, which reports firmware Y006_V2.0.0. The test connects the
 * command sender to it, marks it bound, stores its device row and opens its page through the
 * "/ota/y006" route. Each test then taps the System update row and follows the dialogs that come
 * from the server's newer firmware. The class extends LoginTestSupport, so signIn, waitUntil, host
 * and stop come from there. The @After disconnects the link and clears the devices before calling
 * stop.
 */
package com.health.yanhe.mine.ota

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.device.WatchStandIn

/** A Y006 band on older firmware: its page's system update offers the server's newer firmware, and the band's page shows the font row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class Y006SystemUpdateTest : LoginTestSupport() {
    @After
    fun end() {
        DeviceCommandSender.disconnect()
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        stop()
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. It
     * returns null if there is none.
     */
    private fun find(root: View, text: String): View? = if (root is TextView && root.text == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Navigates with the device parcel and polls the top activity's texts until the given text
     * shows. It returns the last texts read, which may lack that text if waitUntil ran out.
     */
    private fun open(info: YheDeviceInfo, until: String): List<String> {
        ARouter.getInstance().build("/ota/y006").withParcelable("deviceInfo", info).navigation()
        var texts = emptyList<String>()
        waitUntil { texts = host.current()?.let { Host.texts(it.window.decorView) }.orEmpty(); texts.contains(until) }
        return texts
    }

    @Test
    fun olderFirmwareOffersTheUpdateAndShowsTheFontRow() {
        signIn("y006ota@example.org")
        // The version string given here is the firmware the band reports, and the update is judged
        // against it.
        val band = WatchStandIn.start("C0:66:22:33:44:16", 80, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(band.mac)
        // The connection state for the band's serial is set to BINDED directly instead of through
        // a pairing flow.
        YheDeviceStateHelper.setConnectionState(band.sn, YheConnectionState.BINDED)
        // userId comes from the signed-in account, so the stored row belongs to it.
        val info = YheDeviceInfo(sn = band.sn, mac = band.mac, name = "Y006 Band", deviceType = "y006", userId = UserHelper.userId.toLong(), bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }

        open(info, "System update")
        // The label is a child of the clickable row, so the click goes to its parent.
        find(host.current()!!.window.decorView, "System update")!!.let { (it.parent as View).performClick() }
        var dialog = emptyList<String>()
        // Waits until any dialog text contains the new version number, then checks the exact
        // current-version and new-version lines.
        waitUntil { dialog = Host.dialog()?.let { Host.texts(it.window.decorView) }.orEmpty(); dialog.any { it.contains("2.1.0") } }
        assertTrue(dialog.toString(), dialog.contains("Current version:2.0.0") && dialog.contains("New version:2.1.0"))
        // Asking for the update also leaves the band's firmware in the stored device row as an
        // integer, and the test asserts that exact value.
        assertEquals(0x10020000, runBlocking { AppDatabase.devicesDao().findBySn(band.sn) }!!.romVersion)

        // Closes the update dialog and opens the page again to look for the font row.
        Host.dialog()?.dismiss()
        val texts = open(info, "Font")
        assertTrue(texts.toString(), texts.contains("Font"))
    }

    /** Update downloads the server's firmware, asks once it is down, and sends it to the band, which then runs the new version. */
    @Test
    fun updateSendsTheFirmwareToTheBand() {
        signIn("y006update@example.org")
        val band = WatchStandIn.start("C0:66:22:33:44:17", 80, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(band.mac)
        YheDeviceStateHelper.setConnectionState(band.sn, YheConnectionState.BINDED)
        val info = YheDeviceInfo(sn = band.sn, mac = band.mac, name = "Y006 Band", deviceType = "y006", userId = UserHelper.userId.toLong(), bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }

        open(info, "System update")
        find(host.current()!!.window.decorView, "System update")!!.let { (it.parent as View).performClick() }
        // Update starts the download. A second dialog asks once the download is complete, and its
        // positive button starts the transfer.
        waitUntil { Host.dialog()?.let { find(it.window.decorView, "Update") } != null }
        find(Host.dialog()!!.window.decorView, "Update")!!.performClick()
        waitUntil { Host.dialog()?.let { find(it.window.decorView, "Download complete. Update now?") } != null }
        Host.dialog()!!.findViewById<View>(com.health.yanhe.doctornew.R.id.btn_pos).performClick()
        // The band reports the new version only after the firmware has been sent to it.
        waitUntil { band.version == "Y006_V2.1.0" }

        assertEquals("Y006_V2.1.0", band.version)
    }
}
