/*
 * Drives DialInstallActivity under Robolectric against a watch linked through DeviceCommandSender,
 * then checks the frames the watch received. The first test installs a local Y006 dial by
 * confirming the dialog and expects one frame that sets the dial's position. The second test has a
 * Y007 download a store dial from a local backend and stream it to the watch. It ends with the
 * Install button showing its installed label. Each test starts the watch, connects and only then
 * builds the activity from an Intent carrying "deviceInfo" and "dial_bean", so the page finds a
 * live link.
 */
package com.health.yanhe.mine.store

import android.content.Intent
import android.os.Looper
import android.view.View
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.host.Host
import stub.device.WatchStandIn
import stub.server.BackendServer

/** Installing a dial the Y006 watch holds: the app reads the watch's dials, asks, and sets the dial's position on the watch. */
@RunWith(RobolectricTestRunner::class)
class DialInstallActivityTest {
    /**
     * Drops the link after every test so the next one connects afresh.
     */
    @After
    fun unlink() = DeviceCommandSender.disconnect()

    /**
     * Polls up to 300 rounds, each idling the main looper and then sleeping 20 ms, about six
     * seconds at most. On timeout it returns silently, so the assertions that follow report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun installingSetsTheDialOnTheWatch() {
        val device = YheDeviceInfo(sn = "Y006D2", mac = "C0:66:22:33:44:0A")
        // The watch listens on the same service, write and notify UUIDs the sender uses.
        val watch = WatchStandIn.start(device.mac, 70, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        watch.dials.addAll(listOf(1L, 9L))
        DeviceCommandSender.connect(device.mac!!)
        // Idling lets the connection callbacks posted to the main looper run before the activity
        // is created.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = Intent(RuntimeEnvironment.getApplication(), DialInstallActivity::class.java)
            .putExtra("deviceInfo", device)
            .putExtra("dial_bean", WatchDailInfo(dialId = 9, dialPos = 3, local = true, name = "Blue"))
        val activity = Robolectric.buildActivity(DialInstallActivity::class.java, intent).setup().get()

        activity.binding!!.btnInstall.performClick()
        // The install click opens a confirmation dialog, and its positive button is pressed next.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pos).performClick()
        // Waits until any frame with 0x70 at index 4 has arrived.
        idleUntil { watch.received.any { it[4].toInt() == 0x70 } }

        // Exactly one frame with 0x71 at index 4 is expected.
        assertEquals(1, watch.received.count { it[4].toInt() == 0x71 })
        val frame = watch.received.last { it[4].toInt() == 0x70 }
        // The bytes from index 6 of the last 0x70 frame, read unsigned, must be 3, 0, 0, 0,
        // matching dialPos 3 in the first byte.
        assertEquals(listOf(3, 0, 0, 0), frame.drop(6).map { it.toInt() and 0xFF })
    }

    /** A Y007's store dial: the package goes to the watch, which shows the dial it names. */
    @Test
    fun installingAStoreDialDownloadsItAndSendsItToTheWatch() {
        val server = BackendServer.start(0, null)
        val host = Host()
        val device = YheDeviceInfo(sn = "Y007C9", mac = "C0:66:22:33:44:0B")
        val watch = WatchStandIn.start(device.mac, 70, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(device.mac!!)
        // YheDeviceManager must also see the serial as connected; it is set back to disconnected
        // after the wait.
        YheDeviceManager.setConnectionState(device.sn, YheConnectionState.CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()
        val url = server.baseUrl() + "files/dial/1.zip"
        val intent = Intent(RuntimeEnvironment.getApplication(), DialInstallActivity::class.java)
            .putExtra("deviceInfo", device)
            .putExtra("dial_bean", WatchDailInfo(dialId = 1, name = "Classic", fileUrl = url))
        val activity = Robolectric.buildActivity(DialInstallActivity::class.java, intent).setup().get()

        activity.binding!!.btnInstall.performClick()
        // Each round runs the host for 20 ms and sleeps 20 ms. It stops once a frame starting 0xEA
        // with 4 at index 5 has arrived.
        for (i in 0 until 300) {
            host.run(java.time.Duration.ofMillis(20))
            if (watch.received.any { it[0] == 0xEA.toByte() && it[5].toInt() == 4 }) break
            Thread.sleep(20)
        }
        server.stop()
        YheDeviceManager.setConnectionState(device.sn, YheConnectionState.DISCONNECTED)

        // The payloads (bytes after index 7) of every frame starting 0xEA with 3 at index 5,
        // joined in arrival order, must equal the zip served at url. That zip is read here
        // straight from the classpath.
        val data = watch.received.filter { it[0] == 0xEA.toByte() && it[5].toInt() == 3 }.flatMap { it.drop(8) }
        val file = BackendServer::class.java.getResourceAsStream("/stub/server/files/dial/1.zip")!!.readBytes()
        assertEquals(file.toList(), data)
        // The watch's current position must hold the dial with id 1.
        assertEquals(1L, watch.dials[watch.currentDial.toInt()])
        assertEquals(activity.getString(R.string.FA0390), activity.binding!!.btnInstall.text.toString())
    }
}
