/*
 * Opens the per-watch notification screens through ARouter for a watch stored in Room, then checks
 * the effect with MessageHelper.checkPkgAllow, the call that answers whether a package's
 * notifications may be forwarded for a watch serial. A Host tracks the foreground activity.
 * waitUntil runs it in 50 ms steps and returns without failing after 150 rounds, which leaves
 * failures to the assertions. The @After clears the devices, the stored switches, the user id and
 * the notification-listener setting, then reads the listener list once so the next test starts
 * with that list empty.
 */
package com.health.yanhe.mine.notification

import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.device.message.MessageHelper
import com.health.yanhe.device.message.NotifyAppType
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.msg.MsgConfigHelperActivity
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** "Choose apps" on the message settings opens the bound watch's switches; they decide which apps' notifications go to it. */
@RunWith(RobolectricTestRunner::class)
class NotificationMangerActivityTest {
    private val host = Host()

    @After
    fun reset() {
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        // Deletes the stored per-watch switch rows, so the next test's watch starts again from its
        // model's defaults.
        AppDatabase.db.openHelper.writableDatabase.execSQL("DELETE FROM `messageSwitch`")
        UserHelper.updateUserId("")
        // NotificationManagerCompat keeps the last listener list it read until it reads a changed setting
        Settings.Secure.putString(App.instance.contentResolver, "enabled_notification_listeners", "")
        NotificationManagerCompat.getEnabledListenerPackages(App.instance)
    }

    private fun waitUntil(done: () -> Boolean) {
        // At most 150 rounds, each running the host for 50 ms of looper time and sleeping 20 ms of
        // real time; the predicate is checked after each run.
        for (i in 0 until 150) {
            host.run(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Asks MessageHelper, inside runBlocking, whether the first package listed for the type may be
     * forwarded for the watch with serial sn.
     */
    private fun allowed(type: NotifyAppType, sn: String = "Y001N1") = runBlocking { MessageHelper.checkPkgAllow(sn, type.packages()[0]) }

    @Test
    fun anAppsSwitchAndTheMasterSwitchDecideWhatIsForwarded() {
        // User id 42 here and the device row's userId 42 tie this watch to the current user.
        UserHelper.updateUserId("42")
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(YheDeviceInfo(sn = "Y001N1", name = "Y001", userId = 42, bindtime = 1)) }
        // the app may read notifications
        Settings.Secure.putString(App.instance.contentResolver, "enabled_notification_listeners", "${App.instance.packageName}/x.Listener")
        // The message-settings route. Its tv_push row opens the Y001 switch screen.
        ARouter.getInstance().build("/msg/setting").navigation()
        waitUntil { host.current()?.findViewById<View>(R.id.tv_push) != null }
        host.current()!!.findViewById<View>(R.id.tv_push).performClick()
        // Waits for the list to bind, not only for the activity to appear, because the rows are
        // looked up by their texts.
        waitUntil { host.current() is Y001NotificationMangerActivity && Host.texts(host.current()!!.window.decorView).contains("Qq") }
        val screen = host.current() as Y001NotificationMangerActivity
        val rows = screen.getViewBinding().recyclerView
        // Takes the switch from the first laid-out row whose texts include the label, and throws
        // if no such row is on screen.
        fun switchOf(text: String) = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { Host.texts(it).contains(text) }.findViewById<CompoundButton>(R.id.switch_button)
        // a new watch starts with its model's apps on
        assertTrue(switchOf("Qq").isChecked && allowed(NotifyAppType.qq) && allowed(NotifyAppType.wx))

        // Turning one app's switch off blocks only that app. The other app type checked stays
        // allowed.
        switchOf("Qq").performClick()
        waitUntil { !allowed(NotifyAppType.qq) }
        assertFalse(allowed(NotifyAppType.qq))
        assertTrue(allowed(NotifyAppType.wx))

        // The row titled msg_config_notify_title acts as the master switch: turning it off also
        // stops the app that was still allowed, and leaves the app rows unchecked and disabled.
        switchOf(screen.getString(R.string.msg_config_notify_title)).performClick()
        waitUntil { !allowed(NotifyAppType.wx) }
        assertFalse(allowed(NotifyAppType.wx))
        // The app row's checked state updates asynchronously, so the test waits for it before
        // reading isEnabled.
        waitUntil { !switchOf(screen.getString(R.string.app_wechat)).isChecked }
        assertEquals(false, switchOf(screen.getString(R.string.app_wechat)).isEnabled)

        // the tip over the switches leads back to where notification access is given
        rows.getChildAt(0).performClick()
        waitUntil { host.current() is MsgConfigHelperActivity }
        assertTrue(host.current() is MsgConfigHelperActivity)
    }

    @Test
    fun aY007sMasterSwitchWaitsForTheWatchToBeConnected() {
        UserHelper.updateUserId("42")
        // This watch gets no link, so its page sees it as not connected.
        val watch = YheDeviceInfo(sn = "Y007N1", name = "Y007", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(watch) }
        // The Y007 screen is opened with the device parcel directly, not through the message
        // settings.
        ARouter.getInstance().build("/notification/y007").withParcelable("deviceInfo", watch).navigation()
        // Waits until more than three rows are laid out, so that row 1 exists.
        waitUntil { (host.current() as? Y007NotificationMangerActivity)?.getViewBinding()?.recyclerView?.childCount ?: 0 > 3 }
        val rows = (host.current() as Y007NotificationMangerActivity).getViewBinding().recyclerView
        // Tapping row 1's switch while the watch is disconnected should only show the
        // not-connected toast.
        rows.getChildAt(1).findViewById<CompoundButton>(R.id.switch_button).performClick()
        host.run(Duration.ofMillis(300))
        assertEquals(App.instance.getString(R.string.home_ref_unconnent), ShadowToast.getTextOfLatestToast())
        // The app checked here is still allowed, so the refused tap changed no stored switch.
        assertTrue(allowed(NotifyAppType.telegram, "Y007N1"))
    }
}
