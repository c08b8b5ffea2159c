/*
 * Both tests render sleep data in fragments hosted by a plain FragmentActivity. The first stores
 * three sleep rows in the local DAO for user 7, taps the health tab's Sleep card and checks the
 * day page of the SleepActivity it starts. The second has one account follow another on the test
 * server, uploads a night for the followed account and checks the week page built for that member.
 */
package com.health.yanhe.sleep

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.home2.HomeHealthFragment2
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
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
import org.robolectric.shadows.ShadowLooper

/** The health tab's sleep card opens the sleep screen on the night it shows, on the day page (noon to noon) that holds it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SleepActivityTest {

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    /**
     * Runs 50 rounds of a 20 ms sleep followed by idling the main looper, about one second, so
     * that work posted from other threads lands.
     */
    private fun idle() {
        for (i in 0 until 50) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun sleepCardOpensTheNightsStages() {
        UserHelper.updateUserId("7")
        // last night from 00:03, after midnight: 2 h deep, 3 h 20 min light, 20 min awake, as the watch sync saves it
        val start = DateTime().withTimeAtStartOfDay().plusMinutes(3).millis / 1000
        val end = start + 340 * 60
        // Types 0, 1 and 2 take 120, 200 and 20 minutes, and the i-th row's dayTimestamp is start
        // plus i hours.
        listOf(0 to 120, 1 to 200, 2 to 20).forEachIndexed { i, (type, minutes) ->
            DaoManager.daoSession.sleepDataBeanDao.insert(SleepDataBean().apply {
                userId = 7; sleepType = type; duration = minutes; quality = 86
                startTime = start; endTime = end; dayTimestamp = start + i * 3600; watchId = "W1"
            })
        }

        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeHealthFragment2()).commitNow()
        idle()
        val views = ArrayList<View>()
        // Finds the card by its tv_card_title text, then climbs to the first ancestor with a click
        // listener.
        tab.window.decorView.findViewsWithText(views, "Sleep", View.FIND_VIEWS_WITH_TEXT)
        var card = views.first { it.id == R.id.tv_card_title }
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()

        // The sleep screen is built from the intent that the card tap started.
        val screen = Robolectric.buildActivity(SleepActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        idle()
        assertEquals(listOf("Day", "Week", "Year"), (0 until screen.binding.content.tabLayout.tabCount).map { screen.binding.content.tabLayout.getTabAt(it)!!.text.toString() })
        val day = screen.fragments[0] as SleepDayFrag
        val texts = Host.texts(day.requireView()).joinToString("\n")
        // 5 h 20 min is 320 minutes: the 120 deep plus 200 light minutes, leaving out the 20 awake
        // ones, within the 340-minute span from 00:03 to 05:43.
        assertTrue(texts, texts.contains("00:03-05:43") && texts.contains("5 h 20 min") && texts.contains("86"))
        assertEquals(View.VISIBLE, day.binding!!.layoutData.clData.visibility)
    }

    @Test
    fun aMembersWeekWithOneNightShowsThatNight() {
        val t = LoginTestSupport()
        try {
            val me = t.signIn("me@example.org")
            val (momToken, momId) = t.register("mom@example.org")
            // Following mom, then having mom agree with mom's own token, links the two accounts
            // before mom's data is read.
            t.call("yhe/family/follow", mapOf("userId" to momId.toString()), me)
            t.call("yhe/family/agree", mapOf("userId" to UserHelper.userId.toString()), momToken)
            // the server holds one night of this week: 2 h deep, 5 h 20 min light
            val night = DateTime().withDayOfWeek(1).withTimeAtStartOfDay().plusHours(23).millis / 1000
            t.post("yhe/health/upload", """{"name":"SleepForm","value":[{"dayTimestamp":$night,"total":440,"deepSleep":120,"lightSleep":320,"wake":0,"quality":80}]}""", momToken)

            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = SleepWeekFrag.newInstance(true, momId)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // Set by hand, since no pager shows the page.
            page.userVisibleHint = true
            // 7 h 20 min is the uploaded total of 440 minutes, the 120 deep plus 320 light.
            t.waitUntil { Host.texts(page.requireView()).any { it.contains("7 h 20 min") } }
            val texts = Host.texts(page.requireView()).joinToString("\n")
            assertTrue(texts, texts.contains("7 h 20 min") && texts.contains("80"))
        } finally {
            t.stop()
        }
    }
}
