package com.health.yanhe.pressure2

import app.net.DaoManager
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.PressureEntity
import com.health.yanhe.healthedit.HealthSettingViewModel
import com.health.yanhe.healthedit.Home
import com.health.yanhe.healthedit.Setting
import com.health.yanhe.host.HealthTab
import com.health.yanhe.host.Host
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** The health tab's stress card opens the stress screen; its day page shows the day's highest and lowest stress. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class PressureActivityTest {
    private val host = Host()

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    @Test
    fun stressCardOpensTheDayPageWithTheSavedReadings() {
        UserHelper.updateUserId("7")
        // The guest shows the stress card as the card-order screen saves it (hidden by default for guests).
        HealthSettingViewModel.saveSetting(Gson().toJson(Setting(Home("10,1,3", "9,2,4,6,7,5,8", 1)))) {}
        val day = DateTime().withTimeAtStartOfDay()
        DaoManager.daoSession.pressureEntityDao.insertInTx(
            PressureEntity().apply { userId = 7; pressure = 25; dayTimestamp = day.plusHours(8).millis / 1000; watchId = "W1" },
            PressureEntity().apply { userId = 7; pressure = 71; dayTimestamp = day.plusHours(9).millis / 1000; watchId = "W1" }
        )
        val tabController = HealthTab.tapCard(host, "Stress")

        var texts = emptyList<String>()
        for (i in 0 until 1000) {
            host.run(Duration.ofMillis(20))
            val screen = host.current() as? PressureActivity ?: continue
            texts = Host.texts(screen.binding.layoutContent.viewPager.getChildAt(0) ?: continue)
            if (texts.contains("71")) break
        }
        // The latest hour is selected (71, medium); the day's highest and lowest are 71 and 25.
        assertTrue(texts.toString(), texts.containsAll(listOf("71", "Medium", "Today", "Highest", "25", "Lowest")))
        // Closes the screens so their database observers stop before the next tests.
        host.current()?.finish()
        host.run(Duration.ofMillis(20))
        tabController.pause().stop().destroy()
    }
}
