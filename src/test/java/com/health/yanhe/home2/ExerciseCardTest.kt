/*
 * Stores two workouts for user 731 today, one with watch code 0x10 at 07:00 and one with code 0xEE
 * an hour later, and checks that only the first reaches the day's sport table. It then attaches
 * the Health tab to a bare activity and waits until its data state's sport result equals the first
 * workout's 3000.
 */
package com.health.yanhe.home2

import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.fragments.newui.controller.HEALTH_TYPE
import com.health.yanhe.user.UserHelper
import device.health.DeviceSport
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A synced workout reaches the Exercise card with its distance; one whose watch code has no sport is not stored. */
@RunWith(RobolectricTestRunner::class)
class ExerciseCardTest {
    /**
     * Signs out after each test, so the user id set below does not carry into the next.
     */
    @After
    fun signedOut() = UserHelper.refreshToken(App.context)

    @Test
    fun workoutShowsItsDistanceAndAnUnknownCodeIsDropped() {
        UserHelper.updateUserId("731")
        // In seconds, not milliseconds: 07:00 today divided by 1000, the unit dayTimestamp is
        // compared in below.
        val at = DateTime().withTimeAtStartOfDay().plusHours(7).millis / 1000
        insertYheSport(DeviceSport(0x10, at, 1800, 4000, 210, 3000, 120), "W1")
        insertYheSport(DeviceSport(0xEE, at + 3600, 600, 0, 50, 0, 100), "W1")

        // Filtering on user 731 ignores rows other tests left; a single timestamp equal to at
        // means the 0xEE workout was not stored.
        assertEquals(listOf(at), DaoManager.daoSession.todaySportDao.loadAll().filter { it.userId == 731L }.map { it.dayTimestamp })
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val tab = HomeHealthFragment2()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // At most 500 rounds of 20 ms, about 10 seconds, idling the main looper so the tab's loads
        // can post their results.
        for (i in 0 until 500) {
            if (com.airbnb.mvrx.withState(tab.dataViewModel) { it.sport.result } == 3000f) break
            Thread.sleep(20); org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }
        assertEquals(3000f, com.airbnb.mvrx.withState(tab.dataViewModel) { it.sport.result })
    }
}
