/*
 * Seeds the local heart-rate table, attaches the day page to a bare FragmentActivity and reads its
 * views. Rows for user 8 and for the day before are inserted beside three of today's rows for user
 * 7. The range, average, list size and dot count then show that only the signed-in user's readings
 * from today are used.
 */
package com.health.yanhe.heartrate

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The heart-rate day page: today's single readings from the local table as range, average, list and chart dots. */
@RunWith(RobolectricTestRunner::class)
class HRSingleFragmentTest {

    @After
    fun signedOut() = UserHelper.refreshToken(App.context)

    /**
     * Times are stored in whole seconds, millis / 1000; only the user, time and rate differ
     * between rows.
     */
    private fun reading(user: Long, time: DateTime, rate: Int) =
        HartRateSingleData(null, rate, 0, user, 0, time.millis / 1000, "W1", "Y007", 0)

    @Test
    fun todaysReadingsShowRangeAverageListAndDots() {
        UserHelper.updateUserId("7")
        val today = DateTime().withTimeAtStartOfDay()
        // Readings of 60 at 08:00, 96 at 12:30 and 72 at 18:00 count. The 150 from user 8 and the
        // 140 at 21:00 the day before must not.
        DaoManager.daoSession.hartRateSingleDataDao.insertOrReplaceInTx(
            listOf(
                reading(7, today.plusHours(8), 60),
                reading(7, today.plusMinutes(12 * 60 + 30), 96),
                reading(7, today.plusHours(18), 72),
                reading(8, today.plusHours(9), 150),
                reading(7, today.minusHours(3), 140),
            )
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HRSingleFragment().apply { arguments = Bundle().apply { putLong("singhr", 0) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The page is marked visible and the main looper idled before the binding is read; the
        // figures below are asserted only after both.
        fragment.userVisibleHint = true
        ShadowLooper.idleMainLooper()
        val binding = fragment.binding!!

        // Collects TextView texts depth first, in child order.
        fun texts(v: android.view.View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // 60 to 96; (60 + 96 + 72) / 3 = 76.
        val detail = texts(binding.detailContent)
        assertTrue(detail.toString(), "60-96" in detail && "76" in detail)
        // Three rows, one for each of user 7's readings today.
        assertEquals(3, binding.detailList.binding.recyclerView.adapter!!.itemCount)
        // A dot a reading; the first is highlighted, so its rate and time are shown.
        assertEquals(3, fragment.viewCache.size)
        assertEquals("60", binding.tvRate.text.toString())
        // The highlighted first dot is the earliest reading, 60 at 08:00.
        assertEquals("08:00", binding.dateBar.tvTime.text.toString())
    }
}
