package com.health.yanhe.healthremind

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.BoundWatch
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn
import java.time.Duration

/** The watch settings pages: raise to wake and the time format (/y007/settings, /y007/time_format), hourly measuring (/y007/auto). */
@RunWith(RobolectricTestRunner::class)
class Y007TimeSettingActivityTest {
    private val host = Host()
    private val watchInfo = YheDeviceInfo(sn = "Y007T1", mac = "C0:07:22:33:44:51")
    private lateinit var watch: WatchStandIn

    @After
    fun unlink() {
        BoundWatch.unlink(watchInfo)
        // The settings are kept for the run: the next test starts from the defaults.
        DeviceSettingsMgr.saveSettings(app.devicesettings.DeviceSettings(watchInfo.mac!!))
    }

    private fun open(route: String): RVBaseActivity {
        watch = BoundWatch.link(watchInfo)
        ARouter.getInstance().build(route).withParcelable("deviceInfo", watchInfo).navigation(RuntimeEnvironment.getApplication())
        // The page may start after the route call returns, so the host is advanced 50 ms each
        // round until the top activity is an RVBaseActivity.
        until { host.run(Duration.ofMillis(50)); host.current() is RVBaseActivity }
        return host.current() as RVBaseActivity
    }

    private fun until(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The row of the screen's list that shows [text]. */
    private fun row(screen: RVBaseActivity, text: String): View {
        val list = screen.getViewBinding().recyclerView
        // An exact height of 3000 px gives rows further down the page views too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        // A child whose first child is a ViewGroup is taken as a card of rows and opened into its
        // children; any other child counts as a row itself. The first match wins, and no match
        // throws NoSuchElementException.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .flatMap { if (it is ViewGroup && it.getChildAt(0) is ViewGroup) (0 until it.childCount).map { i -> it.getChildAt(i) } else listOf(it) }
            .first { Host.texts(it).contains(text) }
    }

    /**
     * Masking with 0xFF reads the byte as 0 to 255. For example, byte 0x84 is -124 as an Int, and
     * -124 and 0xFF is 132, which then equals cmd 0x84.
     */
    private fun lastFrame(cmd: Int) = watch.received.last { it[4].toInt() and 0xFF == cmd }

    @Test
    fun raiseToWakeAndTheTimeFormatGoToTheWatch() {
        val screen = open("/y007/settings")
        // FA0355 showing means the list has loaded before the FA0324 row is looked up.
        until { Host.texts(screen.getViewBinding().recyclerView).contains(screen.getString(R.string.FA0355)) }
        row(screen, screen.getString(R.string.FA0324)).findViewById<View>(R.id.switch_button).performClick()
        host.run(Duration.ofMillis(300))
        // The watch starts with raise to wake on: the tap turns it off.
        assertEquals(0, lastFrame(0x77)[6].toInt())
        // syncA is the stored value that follows the FA0324 switch, here and in the next test.
        assertFalse(DeviceSettingsMgr.getSettings(watchInfo.mac).syncA)

        row(screen, screen.getString(R.string.FA0326)).performClick()
        // ARouter starts the picker from its pool thread: wait in real time
        until { host.run(Duration.ofMillis(50)); host.current() is SelectTimeFormatActivity }
        val picker = host.current() as SelectTimeFormatActivity
        until { Host.texts(picker.getViewBinding().recyclerView).isNotEmpty() }
        // Tapping the FA0354 row checks item key "0". Saving then sends a 0x7C frame with byte 6
        // equal to 1 and stores flagThree true.
        row(picker, screen.getString(R.string.FA0354)).performClick()
        until { withState(picker.viewModel) { state -> state.list.first { it.key == "0" }.checked } }
        picker.findViewById<View>(R.id.topbar_right_text_id).performClick()
        host.run(Duration.ofMillis(300))

        assertEquals(1, lastFrame(0x7C)[6].toInt())
        assertTrue(DeviceSettingsMgr.getSettings(watchInfo.mac).flagThree)
        // The picker's result comes back to the settings page, whose row follows it.
        until { Host.texts(row(screen, screen.getString(R.string.FA0326))).contains(screen.getString(R.string.FA0354)) }
        assertTrue(Host.texts(row(screen, screen.getString(R.string.FA0326))).contains(screen.getString(R.string.FA0354)))
    }

    @Test
    fun raiseToWakeFollowsTheWatch() {
        val screen = open("/y007/settings")
        until { Host.texts(screen.getViewBinding().recyclerView).contains(screen.getString(R.string.FA0324)) }
        // Turned off on the watch itself: its report reaches the open page.
        watch.changeSetting(0x77, 0)
        // The host is advanced each round so the report is handled and the row rebound. The row is
        // looked up again every round because a RecyclerView may bind a different view to it.
        until { host.run(Duration.ofMillis(50)); !row(screen, screen.getString(R.string.FA0324)).findViewById<android.widget.CompoundButton>(R.id.switch_button).isChecked }
        assertFalse(DeviceSettingsMgr.getSettings(watchInfo.mac).syncA)
        assertFalse(row(screen, screen.getString(R.string.FA0324)).findViewById<android.widget.CompoundButton>(R.id.switch_button).isChecked)
    }

    @Test
    fun hourlyMeasuringGoesToTheWatch() {
        val screen = open("/y007/auto")
        until { Host.texts(screen.getViewBinding().recyclerView).contains(screen.getString(R.string.FA0330)) }
        // FA0330 showing means the list has loaded; the switch sits inside that row.
        row(screen, screen.getString(R.string.FA0330)).findViewById<View>(R.id.switch_button).performClick()
        host.run(Duration.ofMillis(300))
        // Hourly measuring starts on: the tap turns it off.
        assertEquals(0, lastFrame(0x78)[6].toInt())
        // syncB holds the stored hourly-measuring value, false after the tap.
        assertFalse(DeviceSettingsMgr.getSettings(watchInfo.mac).syncB)
    }
}
