/*
 * Drives the blood-oxygen screens under Robolectric. One test taps the health tab's card and reads
 * the day page built from readings stored locally. The other two put the day and week pages in a
 * bare activity for a followed member, whose readings come from the LoginTestSupport server. Host
 * advances the main looper in small steps, and LoginTestSupport polls and runs the server. Each
 * test closes its activities so their observers stop, and the After step resets the token through
 * UserHelper.refreshToken.
 */
package com.health.yanhe.bloodoxygen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.net.DaoManager
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.healthedit.HealthSettingViewModel
import com.health.yanhe.healthedit.Home
import com.health.yanhe.healthedit.Setting
import com.health.yanhe.host.HealthTab
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The health tab's blood oxygen card opens the blood oxygen screen; its day page shows the day's readings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class BOActivityTest {
    /**
     * Runs the app's activities and advances their looper for the card test.
     */
    private val host = Host()

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    @Test
    fun boCardOpensTheDayPageWithTheSavedReadings() {
        UserHelper.updateUserId("7")
        // The guest shows the blood-oxygen card as the card-order screen saves it (hidden by default for guests).
        HealthSettingViewModel.saveSetting(Gson().toJson(Setting(Home("10,9,3", "1,2,4,6,7,5,8", 1)))) {}
        // dayTimestamp is in seconds, so millis are divided by 1000; the two readings fall at
        // 07:00 and 10:00 today.
        val day = DateTime().withTimeAtStartOfDay()
        DaoManager.daoSession.bloodOxygenBeanDao.insertInTx(
            BloodOxygenBean().apply { userId = 7; oxNum = 94; dayTimestamp = day.plusHours(7).millis / 1000; watchId = "W1" },
            BloodOxygenBean().apply { userId = 7; oxNum = 98; dayTimestamp = day.plusHours(10).millis / 1000; watchId = "W1" }
        )
        // tapCard returns the tab's controller; the screen the tab started is taken from its
        // shadow's next started intent and built separately.
        val tabController = HealthTab.tapCard(host, "Blood oxygen")
        val tab = tabController.get()
        val screenController = Robolectric.buildActivity(BOActivity::class.java, shadowOf(tab).nextStartedActivity).setup().visible()
        val screen = screenController.get()
        assertEquals(listOf("Day", "Week", "Year"), screen.titles)
        val page = screen.fragments[0] as BoDayFrag
        // Polls up to 500 rounds of 20 ms looper time until the latest reading shows; the loop
        // ends quietly, and a timeout is reported by the assertions below.
        for (i in 0 until 500) {
            host.run(Duration.ofMillis(20))
            if (page.binding?.tvValue?.text.toString() == "98%") break
        }
        // The headline is the day's latest reading, 98% at 10:00, not the earlier 94% at 07:00.
        assertEquals("98%", page.binding!!.tvValue.text.toString())
        assertEquals("10:00", page.binding!!.tvDate.text.toString())
        // The list rows carry every reading of the day with its time.
        val rows = Host.texts(page.binding!!.listLayout)
        assertTrue(rows.toString(), rows.containsAll(listOf("98%", "10:00", "94%", "07:00")))
        // The titles show SpO2 as the code means it, not the string's markup.
        val shown = Host.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.none { it.contains("<sub>") })
        // Closes the screens so their database observers stop before the next tests.
        screenController.pause().stop().destroy()
        tabController.pause().stop().destroy()
    }

    /** Signs in, saves a local reading of 99% today, and has a followed member upload 91% and 93% today; returns the member's id. */
    private fun memberWithReadings(t: LoginTestSupport): Long {
        // signIn makes this account the current user; register only returns the second account's
        // token and id.
        val me = t.signIn("me@example.org")
        val (momToken, momId) = t.register("mom@example.org")
        // The follow from one side and the agree from the other together make the member's data
        // visible to the signed-in user.
        t.call("yhe/family/follow", mapOf("userId" to momId.toString()), me)
        t.call("yhe/family/agree", mapOf("userId" to UserHelper.userId.toString()), momToken)
        val day = DateTime().withTimeAtStartOfDay()
        // A local reading of the signed-in user; the member pages must not show it.
        DaoManager.daoSession.bloodOxygenBeanDao.insertInTx(
            BloodOxygenBean().apply { userId = UserHelper.userId.toLong(); oxNum = 99; dayTimestamp = day.plusHours(9).millis / 1000; watchId = "W1" }
        )
        // Builds two JSON readings, 07:00 with 91 and 08:00 with 93, timestamps in seconds, joined
        // by commas into the upload's value array.
        val readings = listOf(7 to 91, 8 to 93).joinToString(",") { (hour, ox) ->
            """{"oxNum":$ox,"dayTimestamp":${day.plusHours(hour).millis / 1000}}"""
        }
        t.post("yhe/health/upload", """{"name":"BloodOxForm","value":[$readings]}""", momToken)
        return momId
    }

    /** The page's texts once [value] shows (or 10 s have passed); the page's screen is closed after. */
    private fun shown(t: LoginTestSupport, page: Fragment, value: String): List<String> {
        // A bare FragmentActivity hosts the page, so the page is checked apart from its own
        // screen.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Marks the page visible to the user, as a pager would when it shows the page.
        page.userVisibleHint = true
        t.waitUntil { value in Host.texts(page.requireView()) }
        val texts = Host.texts(page.requireView())
        controller.pause().stop().destroy()
        return texts
    }

    @Test
    fun followedMembersWeekPageShowsTheirReadings() {
        val t = LoginTestSupport()
        try {
            // The week page's range text is the lowest and highest of the member's two readings,
            // 91% and 93%.
            val texts = shown(t, BoWeekFrag.getInstance(true, memberWithReadings(t)), "91%-93%")
            assertTrue(texts.toString(), texts.containsAll(listOf("91%-93%", "91%", "93%")))
            assertFalse(texts.toString(), "99%" in texts)
        } finally {
            // stop runs in finally so the server shuts down even when an assertion fails.
            t.stop()
        }
    }

    @Test
    fun followedMembersDayPageShowsTheirReadings() {
        val t = LoginTestSupport()
        try {
            // The day page leads with the member's later reading, 93% at 08:00; the local 99% must
            // stay out, because the page shows the member's server data.
            val texts = shown(t, BoDayFrag.getInstance("bo", 0, true, memberWithReadings(t)), "93%")
            assertTrue(texts.toString(), texts.containsAll(listOf("93%", "08:00", "91%", "07:00")))
            assertFalse(texts.toString(), "99%" in texts)
        } finally {
            t.stop()
        }
    }
}
