/*
 * This test builds SportDetailActivity from an intent with a one-record list and position 0, the
 * extras the sport screen sends. It then reads text views by id. Each value row reuses the
 * item_title and item_value ids, so the text helper first finds the row container and then the
 * text inside it.
 */
package com.health.yanhe.sport

import android.content.Intent
import android.view.View
import com.health.yanhe.doctornew.R.id as r
import com.health.yanhe.fragments.DataBean.TodaySport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A sport record's detail: name, time, distance, and only the non-zero values, in order. */
@RunWith(RobolectricTestRunner::class)
class SportDetailActivityTest {

    @Test
    fun showsTheRecordWithoutItsZeroValues() {
        // an indoor run of 5230 m in 30 min at 5'30'' per km, 200 kcal, heart rate 120, no steps
        val run = TodaySport(1L, 1, 0, 5230, 200, 1800, 330, 120, 150, 0, 7L, 0, 1_700_000_000L, "w1", "c", 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), SportDetailActivity::class.java)
            .putParcelableArrayListExtra("listData", arrayListOf(run))
            .putExtra("position", 0)
        val activity = Robolectric.buildActivity(SportDetailActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        // A row of 0 searches the whole content view. Otherwise the search is limited to that row,
        // because a top-level search would return the first row's item_title or item_value.
        fun text(id: Int, row: Int = 0) = (if (row == 0) root else root.findViewById<View>(row))
            .findViewById<android.widget.TextView>(id).text.toString()
        assertEquals("Indoor running", text(r.sport_name))
        assertEquals("5.23", text(r.distance_value))
        assertEquals("km", text(r.unit_text))
        // A duration of 1800 s is formatted as 00:30:00.
        assertEquals(listOf("Duration", "00:30:00"), listOf(text(r.item_title, r.item_one), text(r.item_value, r.item_one)))
        // A pace of 330 s per km is 5 min 30 s, formatted as 05'30''.
        assertEquals(listOf("Average pace", "05'30''"), listOf(text(r.item_title, r.item_two), text(r.item_value, r.item_two)))
        assertEquals("120", text(r.item_value, r.item_four))
        // The fifth row is expected gone, following the rule that zero values are not shown.
        assertEquals(View.GONE, root.findViewById<View>(r.item_five).visibility)
    }
}
