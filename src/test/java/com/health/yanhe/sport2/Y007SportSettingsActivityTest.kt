/*
 * This test uses a fake watch linked through BoundWatch and opens the settings screen by its
 * ARouter route. It lays out the list, clicks the Auto pause switch, and runs the Host until the
 * watch has received the matching frame. It then checks that frame's flag bytes and the per-mac
 * settings that DeviceSettingsMgr keeps. unlink in the After hook removes the link even when the
 * test fails.
 */
package com.health.yanhe.sport2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.BoundWatch
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The watch's exercise settings (/sport/setting): a switch turned on goes to the watch in the exercise flags frame and is kept for the watch. */
@RunWith(RobolectricTestRunner::class)
class Y007SportSettingsActivityTest {
    private val host = Host()
    /**
     * The mac is also the key under which DeviceSettingsMgr keeps the watch's settings, as the
     * final assertion reads.
     */
    private val watchInfo = YheDeviceInfo(sn = "Y007S9", mac = "C0:07:22:33:44:39")

    @After
    fun unlink() {
        BoundWatch.unlink(watchInfo)
    }

    @Test
    fun autoPauseSwitchGoesToTheWatch() {
        // The linked fake watch records each frame sent to it in received.
        val watch = BoundWatch.link(watchInfo)

        ARouter.getInstance().build("/sport/setting").withParcelable("deviceInfo", watchInfo).navigation(RuntimeEnvironment.getApplication())
        // Lets the navigation and the screen's start-up run for 100 ms of Host time.
        host.run(Duration.ofMillis(100))
        val screen = host.current() as Y007SportSettingsActivity
        val list = screen.getViewBinding().recyclerView
        // A RecyclerView creates no rows until it is measured and laid out, so the texts checked
        // next would be empty without this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertTrue(Host.texts(list).toString(), Host.texts(list).containsAll(listOf("Start reminder", "Auto pause", "End reminder", "Pause with the button")))

        // The matching text view's grandparent is the row; single() fails if the text appears more
        // than once.
        val row = ArrayList<View>().also { list.findViewsWithText(it, "Auto pause", View.FIND_VIEWS_WITH_TEXT) }.single().parent.parent as View
        row.findViewById<SwitchCompat>(R.id.switch_button).performClick()
        // Polls for up to 500 rounds of 20 ms, about 10 s, and stops as soon as the frame has
        // arrived.
        for (i in 0 until 500) {
            // Kotlin bytes are signed, so 0xEA reads as -22 from toInt(). Masking it with 0xFF
            // gives 234, which equals 0xEA.
            if (watch.received.any { it[4].toInt() == 0x01 && (it[0].toInt() and 0xFF) == 0xEA }) break
            Thread.sleep(20)
            host.run(Duration.ofMillis(20))
        }
        // Takes the last matching frame, which holds the latest state of the switches.
        val flags = watch.received.last { it[4].toInt() == 0x01 && (it[0].toInt() and 0xFF) == 0xEA }
        // Of the four flag bytes, only the first is expected set after Auto pause is turned on.
        assertEquals(listOf(1, 0, 0, 0), (6..9).map { flags[it].toInt() })
        assertTrue(DeviceSettingsMgr.getSettings(watchInfo.mac).alarmFlags.autoPauseSwitch)
        screen.finish()
    }
}
