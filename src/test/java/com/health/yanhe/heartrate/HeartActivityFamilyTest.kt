/*
 * Seeds four continuous readings for user 7 today and opens the heart-rate screen with isSeries
 * true. The test reads the fragment at index 1 after marking it visible and idling the main
 * looper. It then checks the latest value, the range and average text, and that page's tab title.
 */
package com.health.yanhe.heartrate

import android.content.Intent
import android.widget.TextView
import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The continuous tab: today's readings give the latest rate, the range and the average; 0 rates are left out. */
@RunWith(RobolectricTestRunner::class)
class HeartActivityFamilyTest {
    @After
    fun signedOut() = UserHelper.refreshToken(App.context)

    @Test
    fun continuousTabShowsLatestRangeAndAverage() {
        UserHelper.updateUserId("7")
        val today = DateTime().withTimeAtStartOfDay()
        // Inserts readings of 80, 0, 60 and 70 at 08:00, 08:05, 08:10 and 08:15, with times in
        // seconds.
        DaoManager.daoSession.hartRatesBeanDao.insertOrReplaceInTx(listOf(80, 0, 60, 70).mapIndexed { i, rate ->
            HartRatesBean(null, rate, 1, 7, 0, today.plusHours(8).plusMinutes(i * 5).millis / 1000, "W1", "Y007", 0)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), HeartActivityFamily::class.java).putExtra("isSeries", true)
        val activity = Robolectric.buildActivity(HeartActivityFamily::class.java, intent).setup().get()
        val page = activity.fragments[1] as HRcontinuousFragment
        page.userVisibleHint = true
        ShadowLooper.idleMainLooper()
        val binding = page.binding!!
        // Shows the latest reading, 70 at 08:15.
        assertEquals("70", binding.tvHeartRate.text.toString())
        fun texts(v: android.view.View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val detail = texts(binding.detailContent)
        // With the 0 left out, the range is 60 to 80 and the average is (80 + 60 + 70) / 3 = 70.
        // Counting the 0 would give 0-80 and 52.5.
        assertTrue(detail.toString(), "60-80" in detail && "70" in detail)
        // The tab title at index 1 is the one for the page read above.
        assertEquals(activity.getString(R.string.heart_tab_title_lx), activity.tabTitles[1])
    }
}
