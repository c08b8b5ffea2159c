/*
 * Drives the repeat-day picker under Robolectric. Days 3 and 1 arrive in the "repeat" extra, and
 * the list is laid out at a fixed size so its rows exist. Rows are found by their day label,
 * Friday is tapped, and then the done control is pressed. The result must carry every checked day,
 * and the screen must be finishing.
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

/** The alarm's repeat days: the days handed in show checked, a tapped day joins them, and done hands all back. */
@RunWith(RobolectricTestRunner::class)
class RepeatActivityTest {
    @Test
    fun aTappedDayJoinsTheDaysHandedInAndAllAreReturned() {
        // The days are handed in out of order, 3 before 1, yet the result comes back as 1, 3, 5,
        // so the returned list is ascending and not in the order received.
        val intent = Intent().putIntegerArrayListExtra("repeat", arrayListOf(3, 1))
        val screen = Robolectric.buildActivity(RepeatActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.schedule_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // rows is captured once after layout and serves both the lookups and the tap.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        fun checked(day: Int) = rows.first { Host.texts(it).contains(screen.getString(day)) }
            .findViewById<CheckBox>(R.id.cb_select_repeat).isChecked
        // The handed-in 1 and 3 show on the Monday and Wednesday rows, and Tuesday stays
        // unchecked.
        assertEquals(listOf(true, false, true), listOf(R.string.title_mon, R.string.title_tue, R.string.title_wed).map(::checked))

        rows.first { Host.texts(it).contains(screen.getString(R.string.title_fri)) }.performClick()
        // This is multi choice: the tap adds Friday and leaves Monday and Wednesday checked.
        assertEquals(true, checked(R.string.title_fri))
        // ButterKnife's one-tap guard is static and re-armed through the main looper: arm it, tap, let it re-arm.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        screen.findViewById<View>(R.id.tv_select_repeat_down).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Result code 2 goes with the days list, in which Friday joins as 5 between nothing and
        // after 3.
        assertEquals(2, shadowOf(screen).resultCode)
        assertEquals(listOf(1, 3, 5), shadowOf(screen).resultIntent.getIntegerArrayListExtra("repeat"))
        assertEquals(true, screen.isFinishing)
    }
}
