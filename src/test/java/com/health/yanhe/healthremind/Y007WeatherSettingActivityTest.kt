/*
 * Drives the weather page with no linked watch. The switch writes to AppNotifySetter at once, and
 * the unit row starts the unit picker. The picker's answer is passed back with receiveResult in
 * the shape SelectWeatherUnitActivityTest checks, code 1000 with a type extra, so the picker's own
 * save does not run here. Both stored keys are removed after each test, so the next test reads the
 * defaults: switch on and unit temperature_c.
 */
package com.health.yanhe.healthremind

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.helper.AppNotifySetter
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The watch's weather page (/y007/weather): the switch is stored for the weather task, the unit row opens the unit picker and keeps its answer. */
@RunWith(RobolectricTestRunner::class)
class Y007WeatherSettingActivityTest {
    private val host = Host()

    @After
    fun forget() {
        AppNotifySetter.remove("weather_switch")
        AppNotifySetter.remove("temperature_Unit")
    }

    private fun until(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun row(screen: Y007WeatherSettingActivity, text: String): View {
        val list = screen.getViewBinding().recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        // The safe cast skips children that are not ViewGroups; rows are the children of the
        // remaining groups.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it) as? ViewGroup }
            .flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .first { Host.texts(it).contains(text) }
    }

    @Test
    fun theSwitchIsStoredAndThePickedUnitKept() {
        ARouter.getInstance().build("/y007/weather").withParcelable("deviceInfo", YheDeviceInfo(sn = "Y007W2", mac = "C0:07:22:33:44:61"))
            .navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val screen = host.current() as Y007WeatherSettingActivity
        // temperature_c shows once the list is bound with the unit read from storage, which is
        // absent here.
        until { Host.texts(screen.getViewBinding().recyclerView).contains(screen.getString(R.string.temperature_c)) }
        // the switch shows the stored setting (on) once the state the screen starts with has landed: then turn it off
        until { row(screen, screen.getString(R.string.FA0252)).findViewById<CompoundButton>(R.id.switch_button).isChecked }
        row(screen, screen.getString(R.string.FA0252)).findViewById<View>(R.id.switch_button).performClick()
        // This is read right after the click with no wait, so the write must happen inside the
        // click. A default of true makes a missing key fail.
        assertFalse(AppNotifySetter.getBoolean("weather_switch", true))

        row(screen, screen.getString(R.string.FA0328)).performClick()
        host.run(Duration.ofMillis(300))
        val picker = host.current() as SelectWeatherUnitActivity
        // unitType 0 is the current unit the page handed to the picker.
        assertEquals(0, picker.unitType)
        // Delivers code 1000 with type 1 to the page as the picker's result.
        shadowOf(screen).receiveResult(picker.intent, 1000, Intent().putExtra("type", 1))
        until { Host.texts(screen.getViewBinding().recyclerView).contains(screen.getString(R.string.temperature_f)) }
        // The page stores the returned type under temperature_Unit and rebinds the unit row to
        // temperature_f.
        assertEquals(1, AppNotifySetter.getInt("temperature_Unit"))
        assertTrue(Host.texts(row(screen, screen.getString(R.string.FA0328))).contains(screen.getString(R.string.temperature_f)))
    }
}
