/*
 * Opens the pair tip screen through ARouter rather than by building it, and lets the Host catch
 * the started activity. It then checks the title, the tip text, and that the btn_pair button shows
 * the start text and has a click listener.
 */
package com.health.yanhe.search

import android.os.Looper
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The watch pair tip ("/search/y007pair_tip"): the tip row shows, with its start button wired. */
@RunWith(RobolectricTestRunner::class)
class YheBindDeviceTipActivityTest {
    @Test
    fun tipShowsTheStartButton() {
        // Sets _ARouter's private static mContext to the app by reflection, so the navigation
        // below has a context.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, App.instance)
        val host = Host()
        ARouter.getInstance().build("/search/y007pair_tip").navigation(App.instance)
        // One second of Host time and one second of main-looper time give ARouter's navigation
        // room to start the screen.
        host.run(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val screen = host.current() as YheBindDeviceTipActivity
        assertEquals(App.get().getString(R.string.FA0360), screen.getViewBinding().titleBar.titleView!!.text.toString())
        assertTrue(Host.texts(screen.window.decorView).contains(App.get().getString(R.string.device_pair_tip)))
        val start = screen.findViewById<Button>(R.id.btn_pair)
        assertEquals(App.get().getString(R.string.device_pair_start), start.text.toString())
        assertTrue(start.hasOnClickListeners())
    }
}
