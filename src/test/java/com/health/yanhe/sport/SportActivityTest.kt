/*
 * These Robolectric tests check the sport screen on two paths. In the first, a record is written
 * straight into the local DAO for user 7. The health tab is hosted in a bare activity and its
 * Exercise card is clicked. SportActivity is then built from the intent the tab started, and its
 * first row is clicked to reach the detail screen. In the second, a second account is registered
 * through LoginTestSupport and linked by follow and agree. A run is uploaded under that account,
 * and the week page, opened for its id, reads the run from the server. idle() must follow each
 * step that loads data.
 */
package com.health.yanhe.sport

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.TodaySport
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

/** The health tab's exercise card opens the sport screen on its day, whose records open their detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SportActivityTest {

    /**
     * refreshToken signs the user out (UserHelperTest checks that isLogin is false afterwards), so
     * the id 7 set by a test does not carry over into the next one.
     */
    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    /**
     * Sleeps 20 ms and then runs the queued main-looper tasks, 50 times, about one second in all.
     * The sleep gives work on other threads time to post results; idleMainLooper only runs what is
     * already queued.
     */
    private fun idle() {
        for (i in 0 until 50) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun exerciseCardOpensTheDaysSportRecords() {
        // Matches the user id that the record inserted below is saved for, so the health tab reads
        // it as the signed-in user's data.
        UserHelper.updateUserId("7")
        // Today at 09:00 local time in epoch seconds (midnight plus 9 h, in milliseconds, divided
        // by 1000). The day page's timestamp is later asserted equal to it, so the card must pass
        // this day through.
        val now = DateTime().withTimeAtStartOfDay().plusHours(9).millis / 1000
        // an outdoor run of 5230 m in 30 min, saved by the watch sync for user 7
        DaoManager.daoSession.todaySportDao.insert(TodaySport(null, 2, 6000, 5230, 200, 1800, 330, 120, 150, 0, 7L, 0, now, "W1", "c", 0))

        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view at once, so idle() has a view to
        // load data into.
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeHealthFragment2()).commitNow()
        idle()
        val views = ArrayList<View>()
        // findViewsWithText can match more than one view, so the card's title is picked out by its
        // id.
        tab.window.decorView.findViewsWithText(views, "Exercise", View.FIND_VIEWS_WITH_TEXT)
        var card = views.first { it.id == R.id.tv_card_title }
        // The click listener sits on an ancestor of the title, so the loop climbs parents until
        // one has a listener.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()

        // The intent the tab started, as Robolectric recorded it; building SportActivity from it
        // gives the screen the same extras the card sent.
        val screen = Robolectric.buildActivity(SportActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        idle()
        assertEquals(listOf("Day", "Week", "Year"), screen.tabTitles)
        val day = screen.fragments[0] as SportDayFrag
        assertEquals(now, day.timestamp)
        val texts = Host.texts(day.requireView()).joinToString("\n")
        // The joined texts are the failure message. The 5230 m of the record must show as
        // "5.23km", next to its 200 and the "Outdoor running" type name.
        assertTrue(texts, texts.contains("Outdoor running") && texts.contains("5.23km") && texts.contains("200"))

        val list = day.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // this relies on the tall window set in the class's Config.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(SportDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the record list under "listData"; its first item must still carry
        // the 5230 m.
        assertEquals(5230, detail.getParcelableArrayListExtra<TodaySport>("listData")!![0].runningDistance)
    }

    @Test
    fun aMembersWeekWithOneRunShowsThatRun() {
        val t = LoginTestSupport()
        // try/finally stops the test server even when a wait or an assertion fails.
        try {
            val me = t.signIn("me@example.org")
            val (momToken, momId) = t.register("mom@example.org")
            // The follow, agreed to under mom's token with my user id, links the two accounts
            // before the page asks for mom's data.
            t.call("yhe/family/follow", mapOf("userId" to momId.toString()), me)
            t.call("yhe/family/agree", mapOf("userId" to UserHelper.userId.toString()), momToken)
            // the server holds one run of this week, 5230 m on Monday
            val run = DateTime().withDayOfWeek(1).withTimeAtStartOfDay().plusHours(9).millis / 1000
            // The run is uploaded under mom's token, so the page can only show it through the
            // family link.
            t.post("yhe/health/upload", """{"name":"SportForm","value":[{"dayTimestamp":$run,"sportType":2,"runningDistance":5230,"heat":200,"stepNum":6000,"duration":1800}]}""", momToken)

            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = SportWeekFrag.newInstance(true, momId)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // Sets the hint a pager sets when it shows the page.
            page.userVisibleHint = true
            // Polls until the latest value contains "5.23"; the exact equality below then rules
            // out a unit or other text in the same view.
            t.waitUntil { page.binding!!.tvLatest.text.contains("5.23") }
            assertEquals("5.23", page.binding!!.tvLatest.text.toString())
        } finally {
            t.stop()
        }
    }
}
