/*
 * This test publishes two entries on the fake server's partner list and starts LiveActivity from
 * the application. It then waits until the screen's list adapter holds both entries.
 */
package com.health.yanhe.third

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live lectures' page (LiveActivity; nothing opens it yet): it lists what the partner published. */
@RunWith(RobolectricTestRunner::class)
class LiveActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun listsThePublishedLiveLectures() {
        for (id in listOf("live-1", "live-2")) {
            t.server.publishPartnerContent("getLastTenLive", JsonObject().apply {
                addProperty("liveId", id)
                // Each entry's picture address points at the fake server's base URL.
                addProperty("homePagePic", t.server.baseUrl() + "files/partner/$id.png")
            })
        }
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        App.instance.startActivity(Intent(App.instance, LiveActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        // host.current() is the activity just started; its list is read at once and then polled,
        // since it fills only after the partner list loads.
        val list = t.host.current()!!.findViewById<RecyclerView>(R.id.recycler_view)
        t.waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
    }
}
