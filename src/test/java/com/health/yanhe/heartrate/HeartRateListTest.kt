/*
 * Builds EmptyAdapter over a mutable list and drives it directly, creating and binding view
 * holders against a FrameLayout parent with no RecyclerView. Readings are added to the same list
 * after the adapter is made, and itemCount follows with no notify call.
 */
package com.health.yanhe.heartrate

import android.widget.FrameLayout
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The heart-rate readings list: a placeholder row with no readings, else one row a reading. */
@RunWith(RobolectricTestRunner::class)
class HeartRateListTest {

    @Test
    fun readingsShowRateAndTimeAndAnEmptyListShowsAPlaceholder() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val readings = mutableListOf<HartRateSingleData>()
        val adapter = EmptyAdapter(context, readings)

        // An empty list still gives one item, the placeholder row.
        assertEquals(1, adapter.itemCount)
        val placeholder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(placeholder, 0)
        assertTrue(placeholder is EmptyAdapter.EmptyViewHolder)

        val at = DateTime(2024, 5, 6, 7, 45)
        // Timestamps are in seconds, millis / 1000.
        readings.add(HartRateSingleData(null, 72, 0, 1, 0, at.millis / 1000, "w", "c", 0))
        // The second reading comes 5 minutes after the first.
        readings.add(HartRateSingleData(null, 95, 0, 1, 0, at.plusMinutes(5).millis / 1000, "w", "c", 0))
        assertEquals(2, adapter.itemCount)
        val row = adapter.createViewHolder(parent, adapter.getItemViewType(1)) as EmptyAdapter.MyViewHolder
        adapter.bindViewHolder(row, 1)
        assertEquals("95", row.tvHr.text.toString())
        // Row 1 binds the second reading: 95 at 07:45 + 5 min = 07:50.
        assertEquals("07:50", row.hrItemTime.text.toString())
    }
}
