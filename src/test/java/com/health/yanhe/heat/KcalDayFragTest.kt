/*
 * Three tests of the calorie pages, each hosting a fragment in a bare FragmentActivity. The day
 * test feeds the chart one point, lays it out and taps its bar, then marks the page visible so it
 * loads its empty day. The month test signs in through LoginTestSupport, links a second account as
 * family, uploads that account's calories and reads them with server set. The share test hands the
 * page two views from an inflated share layout and checks that a dialog opens.
 */
package com.health.yanhe.heat

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import chart.HeatDataPoint
import com.health.yanhe.login2.LoginTestSupport
import databinding.WeightActivityLayoutBinding
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The calorie day page: tapping an hour's bar shows its calories and its hour span; the rows give their titles and unit. */
@RunWith(RobolectricTestRunner::class)
class KcalDayFragTest {
    @Test
    fun tappingAnHourShowsItsCaloriesAndSpan() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = KcalDayFrag()
        // heat carries the page's day in epoch seconds, here at 12:00.
        page.arguments = Bundle().apply { putLong("heat", DateTime(2024, 5, 1, 12, 0).millis / 1000) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Sets one point, 120, timestamped 09:00 the same day; 120 is what the tap must show.
        page.binding!!.dayChart.setData(listOf(HeatDataPoint(120, 500f, DateTime(2024, 5, 1, 9, 0).millis / 1000)))
        shadowOf(Looper.getMainLooper()).idle()
        val chart = page.binding!!.dayChart.binding.recyclerView
        // An exact 960 by 400 lets the chart's RecyclerView create a view for the bar.
        chart.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 960, 400)

        chart.getChildAt(0).performClick()

        assertEquals("120", page.binding!!.tvLastKcal.text.toString())
        // The span runs from the tapped bar's 09:00 to the next hour, 10:00.
        assertEquals("09:00-10:00", page.binding!!.timeSelect.tvSummary.text.toString())
        // shown in its pager, the page loads its day, which holds no stored calories: each row shows the placeholder with its own space and unit
        page.userVisibleHint = true
        val walk = page.binding!!.cardList.binding.tvWalkValue
        // Polls up to 100 times with 10 ms sleeps, about 1 s, until the walking value is filled
        // in.
        for (i in 0 until 100) if (walk.text.isEmpty()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("-- kcal", walk.text.toString())
        val rows = page.binding!!.cardList.binding
        assertEquals(listOf("walking calories", "exercise calories", "Basal calories"),
            listOf(rows.tvWalkTitle, rows.tvSportTitle, rows.tvBaseTitle).map { it.text.toString() })
    }

    @Test
    fun aMembersYearWithCaloriesInOneMonthShowsThatMonth() {
        val t = LoginTestSupport()
        try {
            val me = t.signIn("me@example.org")
            val (momToken, momId) = t.register("mom@example.org")
            // follow is called with my token and agree with the other account's token, naming my
            // user id. This links the two accounts before the month page reads the other account's
            // year.
            t.call("yhe/family/follow", mapOf("userId" to momId.toString()), me)
            t.call("yhe/family/agree", mapOf("userId" to com.health.yanhe.user.UserHelper.userId.toString()), momToken)
            // The first day of the current year at 10:00, in seconds.
            val day = DateTime().withDayOfYear(1).withTimeAtStartOfDay().plusHours(10).millis / 1000
            // One day with totalHeat 350, split as 200 + 100 + 50; the month's bar must show 350.
            t.post("yhe/health/upload", """{"name":"HeatForm","value":[{"dayTimestamp":$day,"totalHeat":350,"walk":200,"sport":100,"base":50}]}""", momToken)

            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = KcalMonthFrag().apply { arguments = Bundle().apply { putBoolean("server", true); putLong("userId", momId) } }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            page.userVisibleHint = true
            // its one month's bar is labelled with that month's calories
            t.waitUntil { page.binding!!.tvLastValue.text.toString() == "350" }
            assertEquals("350", page.binding!!.tvLastValue.text.toString())
        } finally {
            // Placed in finally, so it runs even when a wait or assertion fails.
            t.stop()
        }
    }

    /** Sharing the year captures the page and opens the share sheet with it. */
    @Test
    fun shareOpensTheSheetWithTheYear() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = KcalMonthFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // shareContent and shareApp from the inflated share layout are the two views onResult
        // receives.
        val share = WeightActivityLayoutBinding.inflate(activity.layoutInflater)
        page.onResult(share.shareContent, share.shareApp)
        ShadowLooper.idleMainLooper()
        // A non-null latest dialog shows the sheet opened; its contents are not checked.
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
