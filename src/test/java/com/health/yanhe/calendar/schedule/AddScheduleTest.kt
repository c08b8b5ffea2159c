/*
 * Adds schedules through the add-schedule screen against the server LoginTestSupport runs, filling
 * title, start and end through the date and time dialogs each tap opens. Two tests save a
 * schedule, one timed and one all-day, and read the day's list back from the server. The third
 * starts from the calendar route and expects the new schedule to be listed when tomorrow's cell is
 * tapped. The helpers reach into each dialog by child position, and time must be called before
 * pick because pick presses the confirm button.
 */
package com.health.yanhe.calendar.schedule

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.alarm.ui.ScheduleCalendarFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.App
import com.health.yanhe.calendar.schedule.add.AddScheduleRemindActivity
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Adding a schedule: a title, a start and an end picked, saved to the server; the calendar lists it on its day. */
@RunWith(RobolectricTestRunner::class)
class AddScheduleTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /** Picks the day [days] after today in the date picker the last tap opened, and confirms it. */
    private fun pick(days: Int) {
        // The dialog's content holds one group. Its child 1 is the DatePicker and its last child
        // is the button row, whose second button is pressed.
        val root = Host.dialog()!!.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Calendar.add rolls over months and years, so from 31 January, pick(1) selects 1
        // February.
        val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, days) }
        (root.getChildAt(1) as DatePicker).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
        ((root.getChildAt(root.childCount - 1) as ViewGroup).getChildAt(1) as Button).performClick()
        t.run()
    }

    /** Sets the open date-time dialog's time picker. */
    private fun time(hour: Int, minute: Int) {
        // Uses the same dialog layout as pick, with the TimePicker at child 2. Nothing is
        // confirmed here.
        val root = Host.dialog()!!.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.getChildAt(2) as android.widget.TimePicker).let { it.hour = hour; it.minute = minute }
    }

    /** Opens the add-schedule screen as the calendar's add button does. */
    private fun openAdd(): AddScheduleRemindActivity {
        // The application context is not an activity, so starting a screen from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        App.instance.startActivity(Intent(App.instance, AddScheduleRemindActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        return t.host.current() as AddScheduleRemindActivity
    }

    @Test
    fun aTimedScheduleKeepsItsHourAndIsListedOnItsDay() {
        val token = t.signIn("tim@example.org")
        val add = openAdd()
        add.etRemindTitle!!.setText("Walk")
        add.llSelectStarttime!!.performClick()
        time(10, 30)
        pick(1)
        add.tvScheduleDown!!.performClick()
        t.waitUntil { add.isFinishing }

        // the list of that day, asked for at its noon, holds the schedule that starts at 10:30
        val start = org.joda.time.DateTime().plusDays(1).withTime(10, 30, 0, 0)
        // 10:30 plus 90 minutes is 12:00 tomorrow. The server gives startTime in seconds, hence
        // millis / 1000 below.
        val day = t.post("yhe/schedule/list/day", "{\"dayTime\":${start.plusMinutes(90).millis}}", token).getAsJsonArray("data")
        assertEquals(start.millis / 1000, day[0].asJsonObject.get("startTime").asLong)
    }

    @Test
    fun anAllDayScheduleIsSavedAndTheScreenCloses() {
        val token = t.signIn("sam@example.org")
        val add = openAdd()
        add.etRemindTitle!!.setText("Dentist")
        // No time is set before either pick, and the saved schedule must carry allDay 1.
        add.remindSwitch!!.isChecked = true
        add.llSelectStarttime!!.performClick()
        pick(1)
        add.llSelectEndtime!!.performClick()
        pick(2)
        add.tvScheduleDown!!.performClick()
        t.waitUntil { add.isFinishing }

        assertTrue(add.isFinishing)
        // The start time the screen itself kept selects the day to list.
        val day = t.post("yhe/schedule/list/day", "{\"dayTime\":${add.startTime}}", token).getAsJsonArray("data")
        assertEquals("Dentist", day[0].asJsonObject.get("title").asString)
        assertEquals(1, day[0].asJsonObject.get("allDay").asInt)
    }

    @Test
    @Config(qualifiers = LoginTestSupport.SCREEN)
    fun aScheduleAddedFromTheCalendarIsListedWhenItsLaterDayIsTapped() {
        t.signIn("lea@example.org")
        ARouter.getInstance().build("/plan/main").navigation(App.instance)
        t.run()
        // The calendar route's activity holds ScheduleCalendarFragment as its first fragment.
        val fragment = (t.host.current() as FragmentActivity).supportFragmentManager.fragments[0] as ScheduleCalendarFragment
        fragment.binding.btnAdd.performClick()
        t.run()
        val add = t.host.current() as AddScheduleRemindActivity
        add.etRemindTitle!!.setText("Yoga class")
        add.llSelectStarttime!!.performClick()
        time(18, 45)
        pick(1)
        add.tvScheduleDown!!.performClick()
        t.waitUntil { add.isFinishing }

        // tomorrow's cell on the month grid (swiped to the next month when tomorrow starts one)
        val tomorrow = org.joda.time.DateTime().plusDays(1)
        // For example, if today is 30 April, tomorrow is the 1st, so May's grid is shown before
        // the cell is searched.
        if (tomorrow.dayOfMonth == 1) fragment.binding.calendarView.scrollToNext()
        // Each child of the month pager is read as a row of day-number TextViews. The first cell
        // whose text matches tomorrow's number is tapped.
        val grid = fragment.binding.calendarView.monthViewPager
        (0 until grid.childCount).map { grid.getChildAt(it) as ViewGroup }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
            .first { it.text == tomorrow.dayOfMonth.toString() }.performClick()
        t.waitUntil { "Yoga class" in Host.texts(fragment.binding.rvSchedule) }
        assertTrue("Yoga class" in Host.texts(fragment.binding.rvSchedule))
    }
}
