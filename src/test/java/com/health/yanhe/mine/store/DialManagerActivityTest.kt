package com.health.yanhe.mine.store

import android.content.Intent
import android.view.View
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The dial manager: the watch's own dial (from the database) and the server's dials for its model; a store tap opens the dial's install page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class DialManagerActivityTest : LoginTestSupport() {
    @After
    fun end() {
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        UserHelper.updateUserId("")
        stop()
    }

    @Test
    fun storeListsTheWatchsDialsAndOpensOne() {
        UserHelper.updateUserId("42")
        val watch = YheDeviceInfo(sn = "Y007C3", name = "Y007 Watch", mac = "AA:BB:CC:00:11:33", userId = 42, bindtime = 1,
            dial = WatchDailInfo(dialId = 7, name = "Blue", current = true))
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(watch) }
        val intent = Intent(RuntimeEnvironment.getApplication(), DialManagerActivity::class.java).putExtra("deviceInfo", watch)
        val activity = Robolectric.buildActivity(DialManagerActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // the server and the database answer off the main thread: give them real time too
        for (i in 0 until 150) {
            host.run(Duration.ofMillis(50))
            Thread.sleep(20)
            texts = Host.texts(activity.window.decorView)
            if (texts.contains("Digital")) break
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("My dials", "Dial store", "Blue", "Classic", "Digital")))
        assertTrue(!texts.contains("Sport")) // a Y006 dial

        fun find(v: View): View? = if (v is android.widget.TextView && v.text == "Classic") v.parent as View
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(activity.window.decorView)!!.performClick()
        host.run(Duration.ofMillis(500))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: (host.current()?.intent)
        assertEquals(DialInstallActivity::class.java.name, next!!.component!!.className)
        assertEquals("Classic", next.getParcelableExtra<WatchDailInfo>("dial_bean")!!.name)
    }
}
