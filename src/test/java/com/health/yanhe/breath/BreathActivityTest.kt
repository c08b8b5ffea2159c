package com.health.yanhe.breath

import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.healthedit.HealthSettingViewModel
import com.health.yanhe.healthedit.Home
import com.health.yanhe.healthedit.Setting
import com.health.yanhe.host.HealthTab
import com.health.yanhe.host.Host
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.DeviceBreath
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.thread

/** The health tab's breathing card opens the breathing screen; its day page shows the day's readings from the breath table. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class BreathActivityTest {
    private val host = Host()

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    @Test
    fun breathingCardOpensTheDayPageWithTheSavedReadings() {
        UserHelper.updateUserId("7")
        // The guest shows the breathing card as the card-order screen saves it (hidden by default for guests).
        HealthSettingViewModel.saveSetting(Gson().toJson(Setting(Home("9,1,3", "10,2,4,6,7,5,8", 1)))) {}
        val day = DateTime().withTimeAtStartOfDay()
        // Room refuses the main thread.
        thread { AppDatabase.breathDao().insertAll(listOf(
            DeviceBreath(dayTimestamp = day.plusHours(3).millis / 1000, breath = 14, watchId = "W1", userId = 7, code = ""),
            DeviceBreath(dayTimestamp = day.plusHours(5).millis / 1000, breath = 19, watchId = "W1", userId = 7, code = ""),
            DeviceBreath(dayTimestamp = day.plusHours(6).millis / 1000, breath = 30, watchId = "W1", userId = 8, code = "")
        )) }.join()
        val tabController = HealthTab.tapCard(host, "Breathing")

        var texts = emptyList<String>()
        for (i in 0 until 1000) {
            host.run(Duration.ofMillis(20))
            val screen = host.current() as? BreathActivity ?: continue
            texts = Host.texts(screen.binding.layoutContent.viewPager.getChildAt(0) ?: continue)
            if (texts.contains("Highest")) break
        }
        // The latest reading (19) is selected; the day's highest and lowest are 19 and 14, the other user's 30 is not shown.
        assertTrue(texts.toString(), texts.containsAll(listOf("19", "Today", "19 bpm", "14 bpm")) && "30 bpm" !in texts)
        // Closes the screens so their database observers stop before the next tests.
        host.current()?.finish()
        host.run(Duration.ofMillis(20))
        tabController.pause().stop().destroy()
    }
}
