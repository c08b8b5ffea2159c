/*
 * Hosts HomeDeviceFragment alone in a blank AppCompatActivity and reads every text in its view
 * tree to check the device tab. Each test signs in as 42 and seeds the device table. It then polls
 * with waitFor, which alternates main-looper idling with short real sleeps so background work can
 * land. Connection and battery changes come from YheDeviceStateHelper or from a WatchStandIn watch
 * reached through the Y007 connect path. @After clears the table and user id, and some tests
 * reset, at their end, the shared flags or states they changed.
 */
package com.health.yanhe.device

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.device.connect.Y007ConnectHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.msg.MsgConfigHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stub.device.WatchStandIn

/** The main screen's device tab: the add-device card for a new user, the bound devices from the database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HomeDeviceFragmentTest {

    @After
    fun signedOut() {
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        UserHelper.updateUserId("")
    }

    /**
     * root is the activity's content view; openTab sets it, and waitFor and the reminder test read
     * it, so calling waitFor before openTab would throw on root!!.
     */
    private var root: View? = null

    /** Opens the tab and waits (models and the database flow run off the main thread) until [text] shows. */
    private fun openTab(text: String): List<String> {
        // setup() brings the activity to resumed, so commitNow attaches the fragment and creates
        // its view at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeDeviceFragment()).commitNow()
        root = activity.findViewById(android.R.id.content)
        return waitFor { it.contains(text) }
    }

    /**
     * Returns as soon as done accepts the texts. Otherwise, after 150 tries (about 3 s of sleeps),
     * it returns the last texts, so the caller's assertion shows what was on screen.
     */
    private fun waitFor(done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        repeat(150) {
            // Runs posted main-thread work, such as values other threads posted to LiveData.
            ShadowLooper.idleMainLooper()
            texts = Host.texts(root!!)
            if (done(texts)) return texts
            Thread.sleep(20)
        }
        return texts
    }

    @Test
    fun newUserSeesTheAddDeviceCard() {
        UserHelper.updateUserId("42")
        val texts = openTab("No device yet")
        assertTrue(texts.toString(), texts.containsAll(listOf("My devices", "No device yet", "Add device", "Suggestions and feedback")))
    }

    @Test
    fun boundDeviceFromTheDatabaseIsShown() {
        UserHelper.updateUserId("42")
        runBlocking {
            AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y007A1", name = "Y007 Watch", mac = "AA:BB:CC:00:11:22", userId = 42, bindtime = 1))
        }
        val texts = openTab("Y007 Watch")
        // A stored device replaces the empty card, while Add device still shows.
        assertTrue(texts.toString(), texts.containsAll(listOf("Y007 Watch", "Not connected", "Add device")))
        assertFalse(texts.contains("No device yet"))
    }

    @Test
    fun aCardFollowsItsWatchsConnection() {
        UserHelper.updateUserId("42")
        runBlocking {
            AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y007A2", name = "Y007 Watch", userId = 42, bindtime = 1))
        }
        // The state is set before the tab opens, so the card's first bind already reads
        // DISCONNECTED.
        YheDeviceStateHelper.setConnectionState("Y007A2", YheConnectionState.DISCONNECTED)
        assertTrue(openTab("Not connected").contains("Not connected"))
        YheDeviceStateHelper.setConnectionState("Y007A2", YheConnectionState.BINDED)
        // The card follows the change without the tab being reopened.
        assertTrue(waitFor { it.contains("Connected") }.contains("Connected"))
        // Sets the shared state for Y007A2 back to how the test left it before connecting.
        YheDeviceStateHelper.setConnectionState("Y007A2", YheConnectionState.DISCONNECTED)
    }

    @Test
    fun aConnectedWatchsCardShowsTheBatteryItReports() {
        UserHelper.updateUserId("42")
        // WatchStandIn answers at this MAC with battery 64 and this firmware string, using the
        // sender's service, write and notify UUIDs.
        val watch = WatchStandIn.start("C0:22:33:44:55:78", 64, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        val device = YheDeviceInfo(sn = watch.sn, name = "Y007 Watch", mac = watch.mac, deviceType = "y007", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(device) }
        openTab("Not connected")
        // Unconfined runs the connect on this thread up to its first suspension, so launch returns
        // and the test polls while the connect goes on.
        CoroutineScope(Dispatchers.Unconfined).launch { Y007ConnectHelper.y007connectDevice(device) }
        val texts = waitFor { it.contains("Battery 64%") }
        // The link is dropped before the assertion, so a failure does not leave it up for later
        // tests.
        DeviceCommandSender.disconnect()
        assertTrue(texts.toString(), texts.containsAll(listOf("Connected", "Battery 64%")))
    }

    /** A new device list (a second watch bound) leaves each card's watch observed once, not once per list. */
    @Test
    fun aNewDeviceListKeepsOneObserverPerWatch() {
        UserHelper.updateUserId("42")
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y007A3", name = "Y007 Watch", userId = 42, bindtime = 1)) }
        openTab("Y007 Watch")
        // A second device for the same user makes the database emit a new list, and the cards are
        // bound again.
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y007A4", name = "Y007 Band", userId = 42, bindtime = 2)) }
        waitFor { it.contains("Y007 Band") }
        // LiveData keeps its observers in the private mObservers map, which reflection reads
        // because LiveData itself only offers hasObservers and hasActiveObservers.
        val observers = androidx.lifecycle.LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        val battery = observers.get(com.health.yanhe.base2.device.YheDeviceManager.getBatteryLive("Y007A3"))
        // size() is called on the map's own class. A value of 1 means binding the second list
        // added no second observer to Y007A3's battery.
        assertEquals(1, battery.javaClass.getMethod("size").invoke(battery))
    }

    @Test
    fun messageReminderShowsForABoundDeviceAndStaysClosed() {
        UserHelper.updateUserId("42")
        // Cleared so the reminder shows whatever an earlier test left.
        MsgConfigHelper.remindClosed = false
        runBlocking {
            AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y007A1", name = "Y007 Watch", userId = 42, bindtime = 1))
        }
        val reminder = "Turn on message notifications so that your watch shows calls and messages"
        assertTrue(openTab(reminder).contains(reminder))
        // a tap while the list still has updates pending reaches no model, as on a device
        repeat(150) {
            if (MsgConfigHelper.remindClosed) return@repeat
            ShadowLooper.idleMainLooper()
            root!!.findViewById<View>(R.id.iv_close)?.performClick()
            Thread.sleep(20)
        }
        assertTrue(MsgConfigHelper.remindClosed)
        // The reminder must also leave the screen, not just set the flag.
        assertFalse(waitFor { !it.contains(reminder) }.contains(reminder))
        // Puts the shared flag back for later tests.
        MsgConfigHelper.remindClosed = false
    }
}
