/*
 * Drives the reminder picker under Robolectric. It starts the picker with 10 in the "reminder"
 * extra, lays the list out at a fixed size so its rows exist as children, and finds rows by their
 * label string to read each row's checkbox. A tap on the thirty-minute row must move the check
 * there, and the done control must set the result with the minutes picked.
 */
package com.health.yanhe.calendar.schedule.add

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A schedule's reminder: the offset handed in shows checked, another tapped replaces it, and done returns its minutes. */
@RunWith(RobolectricTestRunner::class)
class ReminderActivityTest {
    @Test
    fun aTappedOffsetReplacesTheOneHandedInAndIsReturned() {
        // setup() takes the activity to resumed, so the list is bound before any row is read.
        val screen = Robolectric.buildActivity(ReminderActivity::class.java, Intent().putExtra("reminder", 10)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.schedule_list)
        // A RecyclerView creates child views only on layout, and the exact 1080 by 1920 size gives
        // room for the rows looked up here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Labels are matched through getString, so they follow the test's locale, and first throws
        // when no laid-out row shows the label.
        fun row(label: Int) = (0 until list.childCount).map { list.getChildAt(it) }.first { Host.texts(it).contains(screen.getString(label)) }
        fun checked(label: Int) = row(label).findViewById<CheckBox>(R.id.cb_select_repeat).isChecked
        assertEquals(true, checked(R.string.ten_minutes_before))

        row(R.string.thirty_minutes_before).performClick()
        // This is single choice: the tap moves the check, so the ten-minute row is cleared.
        assertEquals(listOf(false, true), listOf(R.string.ten_minutes_before, R.string.thirty_minutes_before).map(::checked))
        // ButterKnife's one-tap guard is static and re-armed through the main looper: arm it, tap, let it re-arm.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        screen.findViewById<View>(R.id.tv_select_repeat_down).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The shadow records setResult, and 4 is the code the screen must use. In the next line,
        // -1 stands for a missing extra.
        assertEquals(4, shadowOf(screen).resultCode)
        assertEquals(30, shadowOf(screen).resultIntent.getIntExtra("reminder", -1))
    }
}
