/*
 * Opens DialManagerActivity for a device row stored in the Room database under user 42, then
 * checks what it lists and what its rows open. Store dials come from the backend, filtered to the
 * watch's model. "My dials" come from the watch through YheDeviceManager.dialListLiveData, fed
 * either by a WatchStandIn over DeviceCommandSender or by BoundWatch. The last two tests go on to
 * DialInstallActivity, remove a dial and check the ids left on the watch. Order matters: the user
 * id and the device row are written before the activity starts, and the link is made before the
 * list is read.
 */
package com.health.yanhe.mine.store

import android.content.Intent
import android.view.View
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The dial manager: the watch's own dial (from the database) and the server's dials for its model; a store tap opens the dial's install page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class DialManagerActivityTest : LoginTestSupport() {
    /**
     * Clears the devices table and the user id after each test so rows and login do not leak into
     * the next test.
     */
    @After
    fun end() {
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        UserHelper.updateUserId("")
        stop()
    }

    /** The row whose text is name, under v. */
    private fun row(v: View, name: String): View? = if (v is android.widget.TextView && v.text == name) v.parent as View
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it), name) } }

    @Test
    fun storeListsTheWatchsDialsAndOpensOne() {
        UserHelper.updateUserId("42")
        val watch = YheDeviceInfo(sn = "Y007C3", name = "Y007 Watch", mac = "AA:BB:CC:00:11:33", userId = 42, bindtime = 1,
            dial = WatchDailInfo(dialId = 7, name = "Blue", current = true))
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(watch) }
        val intent = Intent(RuntimeEnvironment.getApplication(), DialManagerActivity::class.java).putExtra("deviceInfo", watch)
        val activity = Robolectric.buildActivity(DialManagerActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // the server and the database answer off the main thread: give them real time too
        for (i in 0 until 150) {
            host.run(Duration.ofMillis(50))
            Thread.sleep(20)
            texts = Host.texts(activity.window.decorView)
            if (texts.contains("Digital")) break
        }
        // Passing texts as the message shows what was on screen when the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("My dials", "Dial store", "Blue", "Classic", "Digital")))
        assertTrue(!texts.contains("Sport")) // a Y006 dial

        row(activity.window.decorView, "Classic")!!.performClick()
        host.run(Duration.ofMillis(500))
        // The started Intent may still be queued on the application's shadow, or the host may
        // already have launched the activity, so both places are checked.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: (host.current()?.intent)
        assertEquals(DialInstallActivity::class.java.name, next!!.component!!.className)
        // The tapped row's dial travels to the install page as the "dial_bean" extra.
        assertEquals("Classic", next.getParcelableExtra<WatchDailInfo>("dial_bean")!!.name)
    }

    @Test
    fun myDialsAreTheDialsTheWatchHolds() {
        UserHelper.updateUserId("42")
        val band = YheDeviceInfo(sn = "Y006D7", name = "Y006", mac = "C0:66:22:33:44:0C", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(band) }
        val watch = stub.device.WatchStandIn.start(band.mac, 70, "Y006_V2.0.0",
            command.DeviceCommandSender.SERVICE_UUID, command.DeviceCommandSender.WRITE_UUID, command.DeviceCommandSender.NOTIFY_UUID)
        // The expected list below has three entries for these two ids, the first with no name at
        // position 0, so the watch's list holds one entry besides the added dials.
        watch.dials.addAll(listOf(5L, 3L))
        command.DeviceCommandSender.connect(band.mac!!)
        com.health.yanhe.base2.device.YheDeviceManager.setConnectionState(band.sn, com.health.yanhe.base2.device.YheConnectionState.CONNECTED)
        val intent = Intent(RuntimeEnvironment.getApplication(), DialManagerActivity::class.java).putExtra("deviceInfo", band)
        Robolectric.buildActivity(DialManagerActivity::class.java, intent).setup()
        val mine = com.health.yanhe.base2.device.YheDeviceManager.dialListLiveData(band.sn)
        for (i in 0 until 150) {
            host.run(Duration.ofMillis(50))
            Thread.sleep(20)
            // Stops once three dials are listed.
            if (mine.value?.size == 3) break
        }
        com.health.yanhe.base2.device.YheDeviceManager.setConnectionState(band.sn, com.health.yanhe.base2.device.YheConnectionState.DISCONNECTED)
        command.DeviceCommandSender.disconnect()

        // Order follows position: id 5 at position 1 is named Steps, and id 3 at position 2 is
        // named Sport.
        assertEquals(listOf(null to 0L, "Steps" to 1L, "Sport" to 2L), mine.value!!.map { it.name to it.dialPos })
    }

    /** A Y007's My dials lists the store dial it holds by name; its Remove takes the dial off the watch. */
    @Test
    fun aWatchsStoreDialIsListedAndRemoved() {
        UserHelper.updateUserId("42")
        val info = YheDeviceInfo(sn = "Y007C4", name = "Y007 Watch", mac = "AA:BB:CC:00:11:34", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }
        val watch = com.health.yanhe.host.BoundWatch.link(info)
        // With this dial added, the listed dials reach two entries.
        watch.dials.add(1L)
        val intent = Intent(RuntimeEnvironment.getApplication(), DialManagerActivity::class.java).putExtra("deviceInfo", info)
        Robolectric.buildActivity(DialManagerActivity::class.java, intent).setup()
        val mine = com.health.yanhe.base2.device.YheDeviceManager.dialListLiveData(info.sn)
        waitUntil { mine.value?.size == 2 }
        val classic = mine.value!!.first { it.name == "Classic" }
        val install = Intent(RuntimeEnvironment.getApplication(), DialInstallActivity::class.java)
            .putExtra("deviceInfo", info).putExtra("dial_bean", classic)
        Robolectric.buildActivity(DialInstallActivity::class.java, install).setup().get().binding!!.btnRemove.performClick()
        // Confirms the removal through the dialog's positive button.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pos).performClick()
        waitUntil { watch.dials.size == 1 }
        com.health.yanhe.host.BoundWatch.unlink(info)

        // The listed Classic entry carries the watch's position 1 rather than a store value. After
        // removal, only the dial with id 0 is left on the watch.
        assertEquals(1L, classic.dialPos)
        assertEquals(listOf(0L), watch.dials)
    }

    /** Remove on a store dial's page (the store's entries carry position 0) takes off the dial the watch holds with that id. */
    @Test
    fun aStoreDialsRemoveTakesOffTheDialWithItsId() {
        UserHelper.updateUserId("42")
        val info = YheDeviceInfo(sn = "Y007C5", name = "Y007 Watch", mac = "AA:BB:CC:00:11:35", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(info) }
        val watch = com.health.yanhe.host.BoundWatch.link(info)
        val app = RuntimeEnvironment.getApplication()
        // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK, so that
        // later pages open on top of this manager.
        app.startActivity(Intent(app, DialManagerActivity::class.java).putExtra("deviceInfo", info).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.run(Duration.ofMillis(300))
        val manager = host.current()!!
        fun open(name: String): DialInstallActivity {
            waitUntil { Host.texts(manager.window.decorView).contains(name) }
            row(manager.window.decorView, name)!!.performClick()
            waitUntil { host.current() is DialInstallActivity }
            return host.current() as DialInstallActivity
        }
        // Installs Classic and then Digital. Each time it waits until the watch holds the expected
        // count and the page's progress is gone, then goes back to the manager.
        for ((name, count) in listOf("Classic" to 2, "Digital" to 3)) {
            val page = open(name)
            page.binding!!.btnInstall.performClick()
            waitUntil { watch.dials.size == count && !page.isProgressVisible() }
            page.onBackPressed()
            waitUntil { host.current() === manager }
        }
        open("Digital").binding!!.btnRemove.performClick()
        Host.dialog()!!.findViewById<View>(R.id.btn_pos).performClick()
        waitUntil { watch.dials.size == 2 }
        com.health.yanhe.host.BoundWatch.unlink(info)

        // Only Digital's id is gone, and the dial with id 0 and Classic's id 1 stay in their
        // order.
        assertEquals(listOf(0L, 1L), watch.dials)
    }
}
