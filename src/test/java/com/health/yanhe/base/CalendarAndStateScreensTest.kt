/*
 * Checks BaseCalendarActivity's month picker, and StateLayoutBaseFragment's title, retry and back
 * button, using test subclasses that count their reload calls. The calendar test depends on the
 * current month: the range is read in epoch seconds and the label as year-month without zero
 * padding.
 */
package com.health.yanhe.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.health.yanhe.BaseCalendarActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.StateLayoutBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The calendar base of the health screens and the state-layout list pages. */
@RunWith(RobolectricTestRunner::class)
class CalendarAndStateScreensTest {

    /**
     * Counts how often the base asks for the month to be reloaded.
     */
    class CalendarScreen : BaseCalendarActivity() {
        var refreshes = 0

        override fun initCalendarMonth() {
            refreshes++
        }
    }

    class StatePage : StateLayoutBaseFragment() {
        var loads = 0

        override fun loadData() {
            loads++
        }

        override fun getTitle() = "Alarms"

        override fun createController() = BaseEpoxyController { }
    }

    @Test
    fun calendarButtonPicksMonthThenDayForTheScreen() {
        val screen = Robolectric.buildActivity(CalendarScreen::class.java).setup().get()
        val button = ImageView(screen)
        // The button gets its click handler from this binding, and the tab layout is a fresh,
        // empty one.
        screen.bindTabAndButton(TabLayout(screen), button)

        button.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val monthStart = DateTime().dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
        // Opening the dialog sets the range start to the first midnight of the current month, in
        // seconds.
        assertEquals(monthStart.millis / 1000, screen.rangeStart)

        // the arrow pages back a month: the label and the marked range follow it
        dialog.findViewById<View>(R.id.icon_calendar_chooes_left).performClick()
        val previous = monthStart.minusMonths(1)
        assertEquals("${previous.year}-${previous.monthOfYear}",
            dialog.findViewById<TextView>(R.id.tv_current_month).text.toString())
        assertEquals(previous.millis / 1000, screen.rangeStart)
        // The range end is one second before the next month's start, which for the previous month
        // is monthStart minus 1.
        assertEquals(monthStart.millis / 1000 - 1, screen.rangeEnd)

        // a tapped day becomes the screen's date, the screen reloads and the dialog closes
        screen.calendarView.performDayClick(15)
        // Day 15 of the month shown in the dialog becomes the screen's date, the screen reloads
        // once and the dialog closes.
        assertEquals(previous.withDayOfMonth(15), screen.date)
        assertEquals(1, screen.refreshes)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun statePageShowsTitleAndRetryReloads() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = StatePage()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals("Alarms", page.binding.titleBar.titleView!!.text.toString())

        // The retry button only appears once the error state is shown, and clicking it calls
        // loadData on the page.
        page.binding.stateLayout.showError()
        page.binding.stateLayout.findViewById<View>(R.id.btn_retry).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.loads)

        // The title bar's back button finishes the hosting activity.
        page.binding.titleBar.findViewById<View>(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick()
        assertTrue(host.isFinishing)
    }
}
