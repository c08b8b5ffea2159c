/*
 * Creates two one-hour schedules on the server, one today and one two days later. It then opens
 * the calendar route and checks three things: today's list shows only the first schedule, the
 * empty text is hidden, and the later day is marked on the month.
 */
package com.health.yanhe.calendar.schedule

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.alarm.ui.ScheduleCalendarFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The schedule calendar (/plan/main): today's schedules listed, later days with schedules marked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class ScheduleCalendarTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /**
     * Creates a timed schedule through the server API that ends one hour after it starts. Both
     * dates are sent as epoch milliseconds.
     */
    private fun schedule(token: String, title: String, start: DateTime) =
        t.post("yhe/schedule/create", """{"title":"$title","isAllDay":"0","startDate":${start.millis},"endDate":${start.plusHours(1).millis}}""", token)

    @Test
    fun todaysScheduleIsListedAndALaterDayMarked() {
        val token = t.signIn("kim@example.org")
        // today, and not ended before the test ends, whatever the hour it runs at
        schedule(token, "Walk", DateTime().withTime(23, 58, 0, 0))
        val later = DateTime().plusDays(2)
        schedule(token, "Doctor", later)

        ARouter.getInstance().build("/plan/main").navigation(App.instance)
        t.run()
        val fragment = (t.host.current() as FragmentActivity).supportFragmentManager.fragments[0] as ScheduleCalendarFragment
        // Waits for exactly one row, since Doctor's day is two days on and not today.
        t.waitUntil { fragment.binding.rvSchedule.childCount == 1 }

        // Filtering to the two titles ignores any other texts in the rows, so only Walk's presence
        // and Doctor's absence are compared.
        assertEquals(listOf("Walk"), Host.texts(fragment.binding.rvSchedule).filter { it == "Walk" || it == "Doctor" })
        assertEquals(View.GONE, fragment.binding.emptyText.visibility)
        // The mark is found among the calendar's scheme dates by day of month and month.
        assertTrue(fragment.binding.calendarView.schemeDates.values.any { it.day == later.dayOfMonth && it.month == later.monthOfYear })
    }
}
