/*
 * Checks that the HRV card on the health tab opens the HRV screen with the newest reading. It
 * signs in as user 7 and saves a card order that shows the card. It then stores two of that user's
 * readings for today, with the later one grade 72. The health fragment runs in a bare activity,
 * and the test polls until the card title appears. It clicks the nearest clickable ancestor and
 * replays the started intent as HrvActivity, polling again until "72" shows.
 */
package com.health.yanhe.hrv

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.net.DaoManager
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.healthedit.HealthSettingViewModel
import com.health.yanhe.healthedit.Home
import com.health.yanhe.healthedit.Setting
import com.health.yanhe.home2.HomeHealthFragment2
import com.health.yanhe.host.Host
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The health tab's HRV card opens the HRV screen: the newest reading's grade, its level and the average interval. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HrvActivityTest {
    private val host = Host()

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    @Test
    fun hrvCardShowsTheNewestGradeAndItsLevel() {
        // User 7 matches the userId of the readings inserted below.
        UserHelper.updateUserId("7")
        // The guest shows the HRV card as the card-order screen saves it (hidden by default for guests).
        HealthSettingViewModel.saveSetting(Gson().toJson(Setting(Home("10,9,1", "3,2,4,6,7,5,8", 1)))) {}
        // Start of today in seconds; the readings sit one and two hours later, so the grade 72 one
        // is the newest.
        val day = DateTime().withTimeAtStartOfDay().millis / 1000
        DaoManager.daoSession.hrvDataEntityDao.insertInTx(
            HrvDataEntity().apply { userId = 7; grade = 35; hrvs = "[20, 30]"; dayTimestamp = day + 3600 },
            HrvDataEntity().apply { userId = 7; grade = 72; hrvs = "[40, 50, 60]"; dayTimestamp = day + 7200 }
        )
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        tab.get().supportFragmentManager.beginTransaction().add(android.R.id.content, HomeHealthFragment2()).commitNow()
        var card: View? = null
        // Polls at most 1000 rounds of 20 ms each for a view whose text contains "HRV" and that
        // carries the card title id.
        for (i in 0 until 1000) {
            host.run(Duration.ofMillis(20))
            val views = ArrayList<View>()
            tab.get().window.decorView.findViewsWithText(views, "HRV", View.FIND_VIEWS_WITH_TEXT)
            card = views.firstOrNull { it.id == R.id.tv_card_title }
            if (card != null) break
        }
        // The title itself may have no click listener, so this climbs parents until one does.
        while (!card!!.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        // The started intent is only recorded, so it is built into an activity here.
        val screen = Robolectric.buildActivity(HrvActivity::class.java, shadowOf(tab.get()).nextStartedActivity).setup().get()
        var texts = emptyList<String>()
        for (i in 0 until 1000) {
            host.run(Duration.ofMillis(20))
            texts = Host.texts(screen.binding.content.clShare)
            if ("72" in texts) break
        }
        // "50 ms" is the mean of the newest reading's 40, 50 and 60; the older reading would give
        // 25.
        assertTrue(texts.toString(), texts.containsAll(listOf("72", "Healthy", "50 ms")))
        assertEquals(View.VISIBLE, screen.binding.gradeLayout.gradeIndicator.visibility)
        tab.pause().stop().destroy()
    }
}
