package com.health.yanhe.search

import android.content.Intent
import android.os.Looper
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.YheDeviceInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The pairing screen ("/search/y007pair"): a Y007 watch it cannot find (no sn, no address) ends on the failure guide. */
@RunWith(RobolectricTestRunner::class)
class YhePairActivityTest {
    @Test
    fun unknownWatchShowsFailureGuide() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, YhePairActivity::class.java)
            .putExtra("deviceInfo", YheDeviceInfo(sn = "", mac = "", deviceType = "y007"))
        val controller = Robolectric.buildActivity(YhePairActivity::class.java, intent).setup()
        val screen = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val texts = Host.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.FA0947) + " y007"))
        assertTrue(texts.toString(), texts.any { it.contains(screen.getString(R.string.FA0956)) })
        // its device-state listener is global until the screen ends
        controller.destroy()
    }
}
