/*
 * Checks the blood-pressure screen in two ways: opened from the health tab's card over two
 * readings stored locally, and by tapping its goal tab twice. The pages' state arrives off the
 * main thread, so the waits sleep in real time and advance the looper 20 ms per round. They give
 * up after 10 s and leave the assertion to report the texts seen.
 */
package com.health.yanhe.bloodpressure

import android.view.View
import app.net.DaoManager
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.goal.GoalBpActivity
import com.health.yanhe.host.HealthTab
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

/** The health tab's blood-pressure card opens the blood-pressure screen, whose day page lists and averages the day's readings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class BPActivityTest {
    private val host = Host()

    @After
    fun signedOut() {
        UserHelper.refreshToken(App.context)
    }

    @Test
    fun bpCardOpensTheDayPageWithTheSavedReadings() {
        UserHelper.updateUserId("7")
        val day = DateTime().withTimeAtStartOfDay()
        // Two readings of user 7 at 08:00 and 09:00 today, in seconds; only the first carries the
        // 70 that shows as the pulse.
        DaoManager.daoSession.bloodPressureDao.insertInTx(
            BloodPressure("W1", "", 0, null, 120, 80, 70, 7, 0, 0, day.plusHours(8).millis / 1000),
            BloodPressure("W1", "", 0, null, 130, 84, 0, 7, 0, 0, day.plusHours(9).millis / 1000)
        )
        val tabController = HealthTab.tapCard(host, "Blood pressure")

        var texts = emptyList<String>()
        // the pages' state changes reach the screen from Mavericks' pool: wait in real time
        val opened = System.currentTimeMillis() + 10_000
        // Waits for the latest reading's row, written 130/84mmHg without a space, unlike the
        // 125/82 mmHg average.
        while (texts.none { it.startsWith("130/84mmHg") } && System.currentTimeMillis() < opened) {
            Thread.sleep(10)
            host.run(Duration.ofMillis(20))
            texts = (host.current() as? BPActivity)?.fragments?.get(0)?.view?.let { Host.texts(it) } ?: emptyList()
        }
        // the averages: (120 + 130) / 2 over (80 + 84) / 2, and the one pulse recorded
        assertTrue(texts.toString(), texts.containsAll(listOf("08:00", "09:00", "125/82 mmHg", "70 bpm", "Today")))
        assertTrue(texts.toString(), texts.any { it.startsWith("120/80mmHg") })
        // the year page: this month's averages as one record
        val screen = host.current() as BPActivity
        // Moving the pager to index 3 creates the year page; its view may still be null, so the
        // loop reads it again each round.
        screen.binding.contentLayout.viewPager.currentItem = 3
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(10)
            host.run(Duration.ofMillis(20))
            texts = screen.fragments[3].view?.let { Host.texts(it) } ?: emptyList()
        } while (texts.none { it.contains("125/82mmHg") } && System.currentTimeMillis() < end)
        assertTrue(texts.toString(), texts.containsAll(listOf("125/82 mmHg", "This year")))
        // The BP screen is finished and looper time is run before the tab is destroyed, so neither
        // keeps running into the next test.
        host.current()?.finish()
        host.run(Duration.ofMillis(20))
        tabController.pause().stop().destroy()
    }

    @Test
    fun goalOpensAgainOnASecondTap() {
        // Built directly with no readings, because only the goal tab's click is checked.
        val screen = Robolectric.buildActivity(BPActivity::class.java).setup().get()
        val label = ArrayList<View>().also {
            screen.binding.contentLayout.bottomBar!!.findViewsWithText(it, screen.getString(R.string.goal_title), View.FIND_VIEWS_WITH_TEXT)
        }.first()
        // Walks up from the label to its first ancestor that has a click listener, which is the
        // tab item.
        val goalTab = generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }
        // nextStartedActivity takes the intent off the queue, so the second check sees only the
        // second tap's start.
        repeat(2) {
            goalTab.performClick()
            assertEquals(GoalBpActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        }
        screen.finish()
    }
}
