package com.health.yanhe.healthremind

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn
import java.time.Duration

/** The watch's health reminders (/health_remind/config): a reminder turned on goes to the watch and its rows show. */
@RunWith(RobolectricTestRunner::class)
class Y007HealthRemindActivityTest {
    private val host = Host()
    private val watchInfo = YheDeviceInfo(sn = "Y007R1", mac = "C0:07:22:33:44:41")

    @After
    fun unlink() {
        // Closes the link and marks the serial disconnected after each test, so the manager
        // reports no connection left over from the previous test.
        DeviceCommandSender.disconnect()
        YheDeviceManager.setConnectionState(watchInfo.sn, YheConnectionState.DISCONNECTED)
    }

    private fun connect(mac: String): WatchStandIn {
        val watch = WatchStandIn.start(mac, 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(mac)
        // Runs what connecting posted to the main looper before the manager is told the watch is
        // connected.
        shadowOf(Looper.getMainLooper()).idle()
        YheDeviceManager.setConnectionState(watchInfo.sn, YheConnectionState.CONNECTED)
        return watch
    }

    private fun open(info: YheDeviceInfo): Y007HealthRemindActivity {
        ARouter.getInstance().build("/health_remind/config").withParcelable("deviceInfo", info)
            .navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        return host.current() as Y007HealthRemindActivity
    }

    private fun groups(screen: RVBaseActivity): List<ViewGroup> {
        val list = screen.getViewBinding().recyclerView
        // An exact height of 6000 px lets the RecyclerView create a view for every group,
        // including ones below the first screen. An item that is not laid out has no child view to
        // find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // Each direct child is cast to ViewGroup, so a list child that is a plain View would throw
        // ClassCastException.
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
    }

    private fun rows(screen: Y007HealthRemindActivity) = groups(screen).first()

    /** Lets the app run until [done] holds (the view model's state reaches the screen from its own thread). */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 500) {
            // Polls up to 500 rounds of 20 ms, about 10 s. On timeout it returns quietly, and the
            // assertions that follow report the failure.
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The first row of the screen's groups that shows [text]. */
    private fun row(screen: RVBaseActivity, text: String): View = groups(screen).flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        .first { Host.texts(it).contains(text) }

    @Test
    fun aReminderTurnedOnGoesToTheWatchAndShowsItsWindow() {
        val watch = connect(watchInfo.mac!!)
        val screen = open(watchInfo)
        val sedentary = rows(screen)
        // The first group starts with its FA0289 title row.
        assertEquals(screen.getString(R.string.FA0289), Host.texts(sedentary).first())
        // Tapping the title row's first child turns the reminder on. Until then the group shows
        // only its title, hence the wait for more than one text.
        sedentary.getChildAt(0).performClick()
        host.run(Duration.ofMillis(300))
        until { Host.texts(rows(screen)).size > 1 }

        // Takes the last frame whose byte at index 4 is 0x75; byte 6 must be 1 once the reminder
        // is on.
        val frame = watch.received.last { it[4].toInt() == 0x75 }
        assertEquals(1, frame[6].toInt())
        assertTrue(DeviceSettingsMgr.getSettings(watchInfo.mac).sedentarySettings.enabled)
        // Once on, the group lists the title, then label and value pairs: FA0290 with 09:00,
        // FA0291 with 22:00, and FA0292 with 45 plus the pressure_train_unit string.
        assertEquals(listOf(screen.getString(R.string.FA0289), screen.getString(R.string.FA0290), "09:00",
            screen.getString(R.string.FA0291), "22:00", screen.getString(R.string.FA0292), "45 " + screen.getString(R.string.pressure_train_unit)),
            Host.texts(rows(screen)))
    }

    @Test
    fun theRepeatDaysPickedComeBackToTheReminder() {
        val info = YheDeviceInfo(sn = watchInfo.sn, mac = "C0:07:22:33:44:42")
        // Enabled before connecting, so the screen opens with this reminder on and its repeat row
        // shown.
        DeviceSettingsMgr.getSettings(info.mac).sleepSettings.enabled = true
        connect(info.mac!!)
        val screen = open(info)
        until { groups(screen).any { Host.texts(it).contains(screen.getString(R.string.repeat)) } }
        row(screen, screen.getString(R.string.repeat)).performClick()
        host.run(Duration.ofMillis(300))
        val picker = host.current() as RemindRepeatActivity
        until { groups(picker).any { Host.texts(it).contains(screen.getString(R.string.week_one)) } }
        row(picker, screen.getString(R.string.week_one)).performClick()
        until { withState(picker.viewModel) { state -> state.list.first { it.key == "mon" }.checked } }
        picker.findViewById<View>(R.id.topbar_right_text_id).performClick()
        // The test hands the picker's result code and intent to the screen itself through the
        // shadow's receiveResult.
        shadowOf(screen).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        host.run(Duration.ofMillis(100))
        until { Host.texts(row(screen, screen.getString(R.string.repeat))).contains("Mon") }

        // Monday alone is stored as repeatDays 1, and the repeat row shows "Mon".
        assertEquals(1, DeviceSettingsMgr.getSettings(info.mac).sleepSettings.repeatDays)
        assertTrue(Host.texts(row(screen, screen.getString(R.string.repeat))).contains("Mon"))
    }
}
