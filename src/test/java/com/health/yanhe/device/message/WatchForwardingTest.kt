/*
 * Binds a WatchStandIn Y007 watch for the signed-in user through Y007ConnectHelper and turns on
 * its message switches with MessageHelper. Each test then feeds a notification or a ringing call
 * into the app and polls the frames the watch received. The notification goes straight to a
 * MessageListenerService built by Robolectric. The call goes through PhoneStateReceiver, driven by
 * a shadowed telephony state and a phone-state broadcast. watchGets matches each frame on its
 * command byte and on its bytes read as UTF-8 text, and @After drops the link.
 */
package com.health.yanhe.device.message

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import com.health.yanhe.App
import com.health.yanhe.callstatus.PhoneStateReceiver
import com.health.yanhe.device.connect.Y007ConnectHelper
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import command.DeviceCommandSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn

/** A bound Y007 watch with its message switches on gets the phone's notifications (frame 0x72) and ringing calls (0x71). */
@RunWith(RobolectricTestRunner::class)
class WatchForwardingTest {
    private val t = LoginTestSupport()
    private lateinit var watch: WatchStandIn

    @Before
    fun boundWatch() {
        t.signIn("watch@example.org")
        watch = WatchStandIn.start("C0:22:33:44:55:88", 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        // userId comes from the signed-in user, so the bound record belongs to that account.
        val device = YheDeviceInfo(sn = watch.sn, mac = watch.mac, deviceType = "y007", userId = UserHelper.userId.toLong())
        // Unconfined async starts the connect at once, and the wait below keeps going until it has
        // completed.
        val bound = CoroutineScope(Dispatchers.Unconfined).async { Y007ConnectHelper.y007connectDevice(device) }
        t.waitUntil { bound.isCompleted }
        // The switches are set on the same record, only after the connect has completed.
        runBlocking { MessageHelper.preInitMessageSwitch(device) }
    }

    @After
    fun unlink() {
        DeviceCommandSender.disconnect()
        t.stop()
    }

    /** Waits until the watch got a frame of cmd whose text holds [text]. */
    private fun watchGets(cmd: Int, text: String): Boolean {
        // There is a five-second limit, and each miss calls t.run(20) before looking again.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            // The whole frame, header included, is decoded as UTF-8, and the text bytes inside it
            // still match contains. The command byte is masked so values above 0x7F compare
            // correctly.
            if (watch.received.any { (it[4].toInt() and 0xFF) == cmd && String(it, Charsets.UTF_8).contains(text) }) return true
            t.run(20)
        }
        return false
    }

    @Test
    fun aPostedNotificationReachesTheWatch() {
        val n = Notification.Builder(App.context, "c").setContentTitle("Ann").setContentText("Lunch at one?").build()
        // The notification is posted under MessageHelper.wechatPkg as both package and op package,
        // carrying the text the watch frame must hold.
        val sbn = StatusBarNotification(MessageHelper.wechatPkg, MessageHelper.wechatPkg, 1, null, 0, 0, 0, n,
            Process.myUserHandle(), System.currentTimeMillis())
        // create() runs the service's onCreate, and the notification is then handed to the service
        // directly rather than through the system.
        Robolectric.buildService(MessageListenerService::class.java).create().get().onNotificationPosted(sbn)
        assertTrue(watchGets(0x72, "Lunch at one?"))
    }

    @Test
    fun aRingingCallReachesTheWatch() {
        // This is called before the broadcast so PhoneStateReceiver is set up when the broadcast
        // arrives.
        PhoneStateReceiver.createIfNecessary()
        // These grants cover reading the call state and the incoming number, which the phone-state
        // path depends on.
        shadowOf(App.instance).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        val telephony = App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The shadowed call state and the broadcast's extras agree, so the call reads as ringing
        // from either source.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900001111")
        App.context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13900001111"))
        // The caller's number must appear in the text of a 0x71 frame.
        assertTrue(watchGets(0x71, "13900001111"))
    }
}
