package com.health.yanhe.search

import android.content.Intent
import android.os.Looper
import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device-type screen ("/search/type"): the band's row opens the band search. */
@RunWith(RobolectricTestRunner::class)
class YheDeviceTypeActivityTest {
    @Test
    fun bandRowOpensTheBandSearch() {
        Host() // ARouter starts the screen on this test's Application
        val screen = Robolectric.buildActivity(YheDeviceTypeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.getViewBinding().recyclerView
        val band = screen.getString(R.string.device_name_y006)
        (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains(band) }.performClick()
        // ARouter runs its interceptors on a thread of its own before it starts the screen
        var next: Intent? = null
        val end = System.currentTimeMillis() + 5000
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(Y006SytaTiaActivity::class.java.name, next?.component?.className)
    }
}
