package com.health.yanhe.mine.ota

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.health.yanhe.device.HomeDeviceFragment
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** The Y007 watch page ("/ota/y007"): opened by the device tab's upgrade button, it lists the watch's functions and settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class Y007GartaroOTAActivityTest : LoginTestSupport() {
    @After
    fun end() {
        runBlocking { AppDatabase.devicesDao().clearAllDevices() }
        UserHelper.updateUserId("")
        stop()
    }

    /** Runs the app until [done] holds for the texts of the top screen (the database and server answer off the main thread). */
    private fun waitFor(root: () -> View?, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        for (i in 0 until 150) {
            host.run(Duration.ofMillis(50))
            Thread.sleep(20)
            texts = root()?.let { Host.texts(it) }.orEmpty()
            if (done(texts)) break
        }
        return texts
    }

    @Test
    fun upgradeButtonOpensTheWatchPage() {
        UserHelper.updateUserId("42")
        val watch = YheDeviceInfo(sn = "BP7A01", name = "Y007 Watch", deviceType = "y007", userId = 42, bindtime = 1)
        runBlocking { AppDatabase.devicesDao().insertDeviceInfo(watch) }
        val tab = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeDeviceFragment()).commitNow()
        waitFor({ tab.findViewById(android.R.id.content) }) { it.contains("Y007 Watch") }
        tab.findViewById<View>(R.id.tv_upgrade).performClick()

        val texts = waitFor({ host.current()?.window?.decorView }) { it.contains("My device") }
        assertTrue(host.current() is Y007GartaroOTAActivity)
        assertTrue(texts.toString(), texts.containsAll(listOf("BP7A01", "Not connected", "User guide", "Functions", "Notifications",
            "Weather push", "Find watch", "Sport and health", "My device", "Settings", "System update", "Factory reset", "Device information")))
    }
}
