/*
 * Drives the unit picker as a user would, with a linked watch whose received frames the test reads
 * afterwards. The test links the watch, routes to the picker with type 0 as the current unit, and
 * lays out the list so its rows have views. It then taps the temperature_f row and waits for the
 * view model to record the pick. Last, it taps the top bar's right text and checks the frame the
 * watch got and the result set for the caller.
 */
package com.health.yanhe.healthremind

import android.view.View
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.BoundWatch
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The weather's temperature unit (/y007/weather_unit): the unit picked and saved goes to the watch in the user profile frame and back to the caller. */
@RunWith(RobolectricTestRunner::class)
class SelectWeatherUnitActivityTest {
    private val host = Host()
    private val watchInfo = YheDeviceInfo(sn = "Y007W1", mac = "C0:07:22:33:44:31")

    @After
    fun unlink() {
        // Runs after each test, pass or fail, so the link made in the test does not outlive it.
        BoundWatch.unlink(watchInfo)
    }

    @Test
    fun thePickedUnitGoesToTheWatchAndBackToTheCaller() {
        val watch = BoundWatch.link(watchInfo)

        // The route starts from the application context and returns no screen, so the new activity
        // is read back from the host after it has run.
        ARouter.getInstance().build("/y007/weather_unit").withInt("type", 0).withParcelable("deviceInfo", watchInfo)
            .navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val screen = host.current() as SelectWeatherUnitActivity
        val list = screen.getViewBinding().recyclerView
        // A RecyclerView creates child views only once measured and laid out; 1080 by 1920 exactly
        // gives both unit rows room.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        Host.texts(list).also { assertEquals(listOf(screen.getString(R.string.temperature_c), screen.getString(R.string.temperature_f)), it) }
        // The list's first child is a group holding the rows, so the temperature_f row is found
        // among that group's children by its text.
        val group = list.getChildAt(0) as android.view.ViewGroup
        (0 until group.childCount).map { group.getChildAt(it) }
            .first { Host.texts(it).contains(screen.getString(R.string.temperature_f)) }.performClick()
        // The pick reaches the view model's state on its own thread: save once it is there.
        for (i in 0 until 500) {
            // Item key "1" is the one that becomes checked after the temperature_f tap. The loop
            // gives up after 500 rounds of 20 ms sleep plus 10 ms of host time, about 15 s, and
            // the later asserts then fail.
            if (withState(screen.viewModel) { state -> state.items.first { it.key == "1" }.checked }) break
            Thread.sleep(20)
            host.run(Duration.ofMillis(10))
        }
        screen.findViewById<View>(R.id.topbar_right_text_id).performClick()
        host.run(Duration.ofMillis(100))

        // This is the last frame whose byte at index 4 is 0x74. The byte at index 13 (6 + 7) must
        // equal 1, the same value the caller gets back as type.
        val profile = watch.received.last { it[4].toInt() == 0x74 }
        assertEquals(1, profile[6 + 7].toInt())
        // The default of -1 makes a missing type extra fail instead of passing as 0.
        assertEquals(1000, shadowOf(screen).resultCode)
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("type", -1))
    }
}
