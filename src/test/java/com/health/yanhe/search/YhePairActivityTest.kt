package com.health.yanhe.search

import android.content.Intent
import android.os.Looper
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import android.view.View
import com.health.yanhe.App
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import stub.device.WatchStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The pairing screen ("/search/y007pair"): a Y007 watch it cannot find (no sn, no address, or out of reach) ends on the
 * failure guide; a watch in reach pairs, and Done binds it on the server and keeps it for the user.
 */
@RunWith(RobolectricTestRunner::class)
class YhePairActivityTest {
    @After
    fun unlink() = DeviceCommandSender.disconnect()

    @Test
    fun aWatchInReachPairsAndDoneBindsIt() {
        val t = LoginTestSupport()
        t.signIn("pair@example.org")
        ScanSupport.phoneReadyToScan()
        val watch = WatchStandIn.start("C0:22:33:44:55:77", 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        val user = UserHelper.userId.toLong()
        val intent = Intent(App.context, YhePairActivity::class.java)
            .putExtra("deviceInfo", YheDeviceInfo(sn = watch.sn, mac = watch.mac, deviceType = "y007", userId = user))
        val screen = Robolectric.buildActivity(YhePairActivity::class.java, intent).setup().get()
        t.waitUntil { Host.texts(screen.window.decorView).contains(screen.getString(R.string.FA0280)) }
        screen.findViewById<View>(R.id.cl_success).performClick()
        t.waitUntil { t.server.records(user, "device").isNotEmpty() }
        assertEquals(watch.sn, t.server.records(user, "device")[0].get("watchId").asString)
        assertEquals(watch.mac, runBlocking { AppDatabase.devicesDao().findDeviceBySn(watch.sn, user) }?.mac)
        t.stop()
    }

    @Test
    fun unknownWatchShowsFailureGuide() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, YhePairActivity::class.java)
            .putExtra("deviceInfo", YheDeviceInfo(sn = "", mac = "", deviceType = "y007"))
        val controller = Robolectric.buildActivity(YhePairActivity::class.java, intent).setup()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the screen's state changes land on a thread of their own: wait for the guide
        for (i in 0 until 250) {
            if (Host.texts(screen.window.decorView).any { it.contains(screen.getString(R.string.FA0956)) }) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        val texts = Host.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.FA0947) + " y007"))
        assertTrue(texts.toString(), texts.any { it.contains(screen.getString(R.string.FA0956)) })
        // its device-state listener is global until the screen ends
        controller.destroy()
    }
}
