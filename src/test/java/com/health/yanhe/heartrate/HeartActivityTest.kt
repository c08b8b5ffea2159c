package com.health.yanhe.heartrate

import app.net.DaoManager
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.host.HealthTab
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import kotlinx.coroutines.runBlocking

/** The health tab's heart-rate card opens the heart-rate screen, whose day page lists the day's readings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HeartActivityTest {
    private val host = Host()

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    @Test
    fun heartCardOpensTheDayPageWithTheSavedReadings() {
        UserHelper.updateUserId("7")
        val day = DateTime().withTimeAtStartOfDay()
        DaoManager.daoSession.hartRatesBeanDao.insertInTx(
            HartRatesBean().apply { userId = 7; rate = 64; dayTimestamp = day.plusHours(8).millis / 1000; watchId = "W1" },
            HartRatesBean().apply { userId = 7; rate = 92; dayTimestamp = day.plusHours(9).millis / 1000; watchId = "W1" }
        )
        val tabController = HealthTab.tapCard(host, "Heart rate")

        var texts = emptyList<String>()
        for (i in 0 until 1000) {
            host.run(Duration.ofMillis(20))
            val screen = host.current() as? HeartActivity ?: continue
            texts = Host.texts(screen.binding.content.viewPager.getChildAt(0) ?: continue)
            if (texts.contains("92 bpm")) break
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("64 bpm", "92 bpm", "08:00", "09:00", "Today")))
        // The day card's average (78) and maximum (92) carry labels that fit them, not the week page's range / average.
        assertTrue(texts.toString(), !texts.contains("Range") && !texts.contains("Average"))
        // Closes the screens so their database observers stop before the next tests.
        host.current()?.finish()
        host.run(Duration.ofMillis(20))
        tabController.pause().stop().destroy()
    }

    /** Signed in, with the profile the app loads, the screen's four pages read the user with its profile (UserAndInfo) and none throws. */
    @Test
    fun pagesReadTheSignedInUsersProfile() {
        val t = LoginTestSupport()
        val thrown = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            t.signIn("heart@example.org")
            var loaded = false
            UserHelper.requestUserInfo(null) { loaded = true }
            t.waitUntil { loaded && runBlocking { AppDatabase.userDao().getUserInfo() } != null }
            ARouter.getInstance().build("/Health/heart").navigation(App.instance) // as the health tab's card opens it
            t.waitUntil { t.host.current() is HeartActivity && thrown.isNotEmpty() }
            assertTrue(t.host.current() is HeartActivity)
            assertEquals(emptyList<Throwable>(), thrown)
            t.host.current()?.finish()
            t.run(20)
        } finally {
            main.uncaughtExceptionHandler = before
            t.stop()
        }
    }
}
