/*
 * Tests the watch pages opened by the device tab's upgrade button or by the "/ota/y001",
 * "/ota/y006" and "/ota/y007" routes, and how the DFU manager turns its broadcasts into callback
 * codes. Pages are reached either through HomeDeviceFragment, hosted in a bare AppCompatActivity,
 * or straight through ARouter with a YheDeviceInfo parcel. Most tests store the device row in Room
 * first. waitFor does all the pacing: it runs the host 50 ms at a time, reads every text under a
 * root and stops when a predicate holds or 20 s pass. The connected cases start a watch from
 * WatchStandIn on the command sender's UUIDs.
 */
package com.health.yanhe.mine.ota

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import androidx.appcompat.app.AppCompatActivity
import com.health.yanhe.device.HomeDeviceFragment
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.module.response.WatchDialBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.device.YheDeviceStateHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.health.yanhe.App
import com.tormeria.sdk.ble.ext.BaseCallback
import com.tormeria.sdk.ble.work.ota.SicheOtaMgr
import command.DeviceCommandSender
import stub.device.WatchStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import android.os.Looper
import app.transfer.DeviceInfoStore
import org.robolectric.Shadows.shadowOf

/** The Y007 watch page ("/ota/y007"): opened by the device tab's upgrade button, it lists the watch's state, the first store dials for its model, its functions and settings; its rows open the
 * watch's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class Y007GartaroOTAActivityTest : LoginTestSupport() {
    @After
    fun end() {
        // Runs before stop: clears the stored devices and the user id so the next test's device
        // tab and pages start empty.
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        UserHelper.updateUserId("")
        stop()
    }

    /** Runs the app until [done] holds for the texts of the top screen (the database and server answer off the main thread). */
    private fun waitFor(root: () -> View?, done: (List<String>) -> Boolean): List<String> {
        // Returns the last texts read even on a timeout. The root supplier is called every round,
        // so a new top activity is picked up.
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 20_000 // the download and the DFU run on their own threads
        while (System.currentTimeMillis() < deadline) {
            host.run(Duration.ofMillis(50))
            Thread.sleep(20)
            // A supplier that returns null gives the predicate an empty list, which suits waits on
            // state outside any view.
            texts = root()?.let { Host.texts(it) }.orEmpty()
            if (done(texts)) break
        }
        return texts
    }

    /** Opens the device tab and taps the watch's upgrade button; returns the texts of the page it opens once [until] shows. */
    private fun openFromDeviceTab(watch: YheDeviceInfo, until: String): List<String> {
        // A plain AppCompatActivity hosts the device tab in android.R.id.content, and commitNow
        // attaches the fragment before the wait starts.
        val tab = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeDeviceFragment()).commitNow()
        // The tab fills its device list asynchronously, so this waits until the watch's name
        // shows.
        waitFor({ tab.findViewById(android.R.id.content) }) { it.contains(watch.name) }
        // findViewById takes the first upgrade button it finds, so each caller stores a single
        // device.
        tab.findViewById<View>(R.id.tv_upgrade).performClick()
        return waitFor({ host.current()?.window?.decorView }) { it.contains(until) }
    }

    @Test
    fun upgradeButtonOpensTheWatchPage() {
        UserHelper.updateUserId("42")
        // The row has no mac and no link is started, which is why the page is expected to show Not
        // connected.
        val watch = YheDeviceInfo(sn = "Y007A7", name = "Y007 Watch", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(watch) }
        // Waits for the dial text Analog before checking the whole list of texts.
        val texts = openFromDeviceTab(watch, "Analog")
        assertTrue(host.current() is Y007GartaroOTAActivity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Y007A7", "Not connected", "Classic", "Digital", "Analog", "User guide", "Functions", "Notifications",
            "Weather push", "Find watch", "Sport and health", "My device", "Settings", "System update", "Factory reset", "Device information")))

        // the device-information row opens the watch's info page, the store's "more" its dial manager
        val page = host.current()!!
        // The label sits inside the clickable row, so the click goes to its parent.
        find(page.window.decorView, "Device information")!!.let { (it.parent as View).performClick() }
        // Waits for any other activity to come on top, and the next line checks which one it is.
        waitFor({ host.current()?.window?.decorView }) { host.current() !is Y007GartaroOTAActivity }
        assertTrue(host.current() is com.health.yanhe.device.DeviceInfoActivity)
        // page still refers to the watch page, so More is found in its views even though the info
        // page is now on top.
        find(page.window.decorView, "More")!!.performClick()
        waitFor({ host.current()?.window?.decorView }) { host.current() is com.health.yanhe.mine.store.DialManagerActivity }
        assertTrue(host.current() is com.health.yanhe.mine.store.DialManagerActivity)
    }

    /** The views of every window (the title bar's menu is a popup window of its own). */
    private fun windows(): List<View> {
        // Reads the root view of every window from the platform's WindowManagerGlobal singleton
        // through reflection.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return ArrayList(views.get(global.getMethod("getInstance").invoke(null)) as List<View>)
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, or null.
     */
    private fun find(root: View, text: String): View? = if (root is TextView && root.text == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun unbindFromTheTitleBarRemovesTheWatch() {
        val token = signIn("unbind@example.org")
        // The watch is bound on the server for this account as well as stored in Room, so the
        // unbind has a server record to remove.
        call("yhe/device/bind/device", mapOf("watchId" to "Y007U1"), token)
        val watch = YheDeviceInfo(sn = "Y007U1", name = "Y007 Watch", userId = UserHelper.userId.toLong(), bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(watch) }
        ARouter.getInstance().build("/ota/y007").withParcelable("deviceInfo", watch).navigation()
        waitFor({ host.current()?.window?.decorView }) { it.contains("My device") }
        val page = host.current() as Y007GartaroOTAActivity

        // This opens the title bar's menu, which is a window of its own, so Unbind is searched for
        // in every window.
        page.findViewById<View>(R.id.family_add_more_id).performClick()
        windows().firstNotNullOf { find(it, "Unbind") }.performClick()
        // OK in the confirmation dialog sends the unbind.
        find(Host.dialog()!!.window!!.decorView, "OK")!!.performClick()
        // With a null root, waitFor only polls isFinishing.
        waitFor({ null }) { page.isFinishing }
        assertTrue(page.isFinishing)
        // Both sides are checked: the Room row is gone, and the server's bound-device list reports
        // a total of 0.
        assertNull(runBlocking { AppDatabase.devicesDao().findBySn("Y007U1") })
        assertEquals(0, post("yhe/device/bind/device", "{}", token).getAsJsonObject("data").get("total").asInt)
    }

    /** An unbind the server refuses leaves the watch to the auto-connect: its pending flag is cleared. */
    @Test
    fun aRefusedUnbindLeavesTheWatchToReconnect() {
        // Unlike the test above, this watch is never bound on the server, and the server refuses
        // its unbind.
        signIn("refused@example.org")
        val watch = YheDeviceInfo(sn = "Y007U2", name = "Y007 Watch", userId = UserHelper.userId.toLong(), bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(watch) }
        ARouter.getInstance().build("/ota/y007").withParcelable("deviceInfo", watch).navigation()
        waitFor({ host.current()?.window?.decorView }) { it.contains("My device") }
        val page = host.current() as Y007GartaroOTAActivity

        page.findViewById<View>(R.id.family_add_more_id).performClick()
        windows().firstNotNullOf { find(it, "Unbind") }.performClick()
        find(Host.dialog()!!.window!!.decorView, "OK")!!.performClick()
        // pendingFlags is keyed by serial. Waiting for an explicit false tells a cleared flag
        // apart from a missing entry.
        waitFor({ null }) { YheDeviceStateHelper.pendingFlags["Y007U2"] == false }
        assertEquals(false, YheDeviceStateHelper.pendingFlags["Y007U2"])
        // The page stays open after the refused unbind.
        assertFalse(page.isFinishing)
    }

    /** A store with one dial for the watch: the Y001 page's store row shows it. */
    @Test
    fun aStoreWithOneDialShowsIt() {
        UserHelper.updateUserId("42")
        val watch = YheDeviceInfo(sn = "Y001S1", name = "Y001 Watch", userId = 42, bindtime = 1)
        // No device row is stored, so the page is opened from the parcel alone.
        ARouter.getInstance().build("/ota/y001").withParcelable("deviceInfo", watch).navigation()
        waitFor({ host.current()?.window?.decorView }) { it.contains("Hands") }
        val page = host.current() as GartaroOTAActivity
        // The view model gets a one-dial list directly. Its image URL points at the test server's
        // baseUrl, so the image request has somewhere to go.
        page.viewModel.updateWatchFace(listOf(WatchDialBean().apply { name = "Ocean"; imgUrl = server.baseUrl() + "files/dial/1.png" }))
        // waitFor returns the texts, so the assertion passes only if Ocean showed before the
        // deadline.
        assertTrue(waitFor({ page.window.decorView }) { it.contains("Ocean") }.contains("Ocean"))
    }

    @Test
    fun upgradeButtonOpensTheY006BandPage() {
        UserHelper.updateUserId("42")
        val band = YheDeviceInfo(sn = "Y006B1", name = "Y006 Band", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(band) }
        // Waits for the Pulse text on the band page before checking the full list of texts.
        val texts = openFromDeviceTab(band, "Pulse")
        assertTrue(host.current() is Y006GartaroOTAActivity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Y006B1", "Not connected", "Sport", "Steps", "Pulse", "User guide", "My device",
            "System update", "Background running protection", "Device information")))
    }

    /** The Y001 watch page ("/ota/y001") of a bound watch in reach: its dials and rows show, "Sync phone time" sets the watch's clock. */
    @Test
    fun upgradeButtonOpensTheY001WatchPage() {
        UserHelper.updateUserId("42")
        val watch = WatchStandIn.start("C0:01:22:33:44:61", 80, "Y001_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        // The command sender connects to the watch's mac, and the state for its serial is set to
        // BINDED, which is why the page is expected to show Connected.
        DeviceCommandSender.connect(watch.mac)
        YheDeviceStateHelper.setConnectionState(watch.sn, YheConnectionState.BINDED)
        val info = YheDeviceInfo(sn = watch.sn, mac = watch.mac, name = "Y001 Watch", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }
        val texts = openFromDeviceTab(info, "Hands")
        assertTrue(host.current() is GartaroOTAActivity)
        assertTrue(texts.toString(), texts.containsAll(listOf(watch.sn, "Connected", "Plain", "Bold", "Hands", "User guide", "Notifications", "Alarm",
            "Sync phone time", "My device", "System update", "Background running protection", "Device information")))

        // Cleared so that only packets sent after the tap are counted.
        watch.received.clear()
        find(host.current()!!.window.decorView, "Sync phone time")!!.let { (it.parent as View).performClick() }
        // Runs 300 ms of looper time so the command can go out.
        host.run(Duration.ofMillis(300))
        // Takes byte index 4 of each received packet, masked to 0..255, and expects exactly one
        // packet whose byte there is 0x93.
        assertEquals(listOf(0x93), watch.received.map { it[4].toInt() and 0xFF })

        // the title bar's menu: the guide opens the help page (taps within 500 ms of the last are dropped)
        Thread.sleep(550)
        // Runs the host for 600 ms after the real-time pause, so the menu tap below falls outside
        // that window.
        host.run(Duration.ofMillis(600))
        host.current()!!.findViewById<View>(R.id.family_add_more_id).performClick()
        // The newest window that holds User guide is the menu popup, and last picks it over any
        // earlier window with that text.
        windows().last { find(it, "User guide") != null }.let { find(it, "User guide")!!.performClick() }
        waitFor({ host.current()?.window?.decorView }) { host.current() !is GartaroOTAActivity }
        // The assertion message names the top activity, so a failure shows where the tap led.
        assertTrue(host.current().toString(), host.current() is com.health.yanhe.login.webview.WebExplorerActivity)
        DeviceCommandSender.disconnect()
    }

    /** System update on a bound Y007: the server's newer firmware is downloaded, sent through the SiFli DFU service to the watch, which then reports its new version. */
    @Test
    fun systemUpdateSendsTheServersFirmwareToTheWatch() {
        UserHelper.updateUserId("42")
        // The row carries the mac that DeviceInfoStore is looked up by, and the watch starts
        // reporting Y007_V1.0.0.
        val info = YheDeviceInfo(sn = "Y0074455", name = "Y007 Watch", mac = "C0:07:22:33:44:55", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }
        val watch = WatchStandIn.start(info.mac!!, 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(info.mac!!)
        // Idles the main looper once so the connection's posted work runs before the state is set
        // to BINDED.
        shadowOf(Looper.getMainLooper()).idle()
        YheDeviceStateHelper.setConnectionState(info.sn, YheConnectionState.BINDED)
        // The finally block disconnects and sets DISCONNECTED even if an assertion fails, so no
        // live link reaches later tests.
        try {
            ARouter.getInstance().build("/ota/y007").withParcelable("deviceInfo", info).navigation()
            // the update compares the version the watch reports on connecting, which arrives on the link's own thread
            waitFor({ host.current()?.window?.decorView }) { it.contains("System update") && DeviceInfoStore.get(info.mac!!).version == "Y007_V1.0.0" }
            val page = host.current() as Y007GartaroOTAActivity
            find(page.window.decorView, "System update")!!.let { (it.parent as View).performClick() }
            // The first dialog's Update starts the download. The second dialog appears once the
            // file is down, and its OK starts the transfer.
            waitFor({ Host.dialog()?.window?.decorView }) { it.contains("Update") }
            find(Host.dialog()!!.window!!.decorView, "Update")!!.performClick()
            waitFor({ Host.dialog()?.window?.decorView }) { it.contains("Download complete. Update now?") }
            find(Host.dialog()!!.window!!.decorView, "OK")!!.performClick()
            // Waits for both the watch's own version and the version DeviceInfoStore holds for its
            // mac to read Y007_V1.0.9.
            waitFor({ null }) { watch.version == "Y007_V1.0.9" && DeviceInfoStore.get(info.mac!!).version == "Y007_V1.0.9" }
            // The first image the watch received reads as the new version line followed by a
            // newline.
            assertEquals("Y007_V1.0.9\n", watch.images[0]!!.toString())
            assertEquals("Y007_V1.0.9", DeviceInfoStore.get(info.mac!!).version)
            // After the transfer, the latest toast says the watch is up to date.
            assertEquals("The watch is up to date", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        } finally {
            DeviceCommandSender.disconnect()
            YheDeviceStateHelper.setConnectionState(info.sn, YheConnectionState.DISCONNECTED)
        }
    }

    /** The SiFli DFU service's reports: an update that ends before any progress fails, also after an earlier one reached 100%. */
    @Test
    fun aFailedUpdateAfterASuccessfulOneReportsFailure() {
        // Records every code and object the DFU manager hands to its callback, in the order they
        // arrive.
        val codes = mutableListOf<Pair<Int, Any?>>()
        SicheOtaMgr.callback = object : BaseCallback<Int?>() {
            override fun onCallback(code: Int, obj: Any?) { codes.add(code to obj) }
        }
        val dfu = LocalBroadcastManager.getInstance(App.context)
        // The same end-state intent, with state 100, is sent twice: once after a 100% progress
        // report, and once with no progress before it.
        val end = Intent("com.sifli.siflidfu.BROADCAST_DFU_STATE").putExtra("com.sifli.siflidfu.EXTRA_DFU_STATE", 100)
        SicheOtaMgr.registerBroadCast()
        dfu.sendBroadcast(Intent("com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS").putExtra("com.sifli.siflidfu.EXTRA_DFU_PROGRESS", 100))
        dfu.sendBroadcast(end)
        shadowOf(Looper.getMainLooper()).idle()
        // registerBroadCast is called again before the second round.
        SicheOtaMgr.registerBroadCast()
        dfu.sendBroadcast(end)
        shadowOf(Looper.getMainLooper()).idle()
        // The first round gives 1 to 100, 2 to 100 and 3 to 0. The second end, with no progress
        // before it, still reports -1 to -1 and then 3 to 0, so the earlier 100% does not count
        // for it.
        assertEquals(listOf(1 to 100, 2 to 100, 3 to 0, -1 to -1, 3 to 0), codes)
    }
}
