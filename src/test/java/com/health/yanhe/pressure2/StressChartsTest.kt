/*
 * Tests the stress helpers and charts outside any activity. PressureHelper's level, colour and
 * band functions are checked at the 29/30, 59/60 and 79/80 edges, and monthXData is checked for a
 * leap February and for March. Each chart view is placed in a FrameLayout, then measured and laid
 * out at 720×480; the week chart is also drawn once. slideTo then sends a down, a move and an up
 * at one point, and the listeners record the picked item and reported time. The week test aims its
 * touches with startX and stepX, which it reads only after layout and drawing.
 */
package com.health.yanhe.pressure2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.monthXData
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.pressure2.widget.PressureMonthViewChar2
import com.health.yanhe.pressure2.widget.PressureWeekViewChar2
import health.VPressureBean
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The stress charts: level colours and bands, the month axis, picking a day on the week and month charts. */
@RunWith(RobolectricTestRunner::class)
class StressChartsTest {

    /** The week chart's cursor follows a finger that slides, so the gesture moves before it lifts. */
    private fun slideTo(view: View, x: Float, y: Float) {
        // All three events share one down time and one position; only their event times advance:
        // 0, 20 and 50 ms later.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun levelsSplitABarWhereTheLegendChangesColour() {
        // Legend: <=29 blue, 30-59 green, 60-79 orange, >=80 red.
        assertEquals(listOf(0, 0, 1, 1, 2, 2, 3), listOf(0, 29, 30, 59, 60, 79, 80).map { PressureHelper.getLevel(it) })
        // The selected colour changes between 59 and 60, the same place where getLevel moves from
        // 1 to 2.
        assertEquals(0xff3DC977.toInt(), PressureHelper.getSelectedColor(59))
        assertEquals(0xffFFB808.toInt(), PressureHelper.getSelectedColor(60))
        // The normal colour for 60 has the same low 24 bits as the selected one, with alpha 0x66
        // instead of 0xff.
        assertEquals(0x66FFB808, PressureHelper.getNormalColor(60))
        // A bar from 85 down to 20 crosses every level: each pair is coloured by its upper value.
        val bands = PressureHelper.getLevelBoundaries(85, 20)
        // The boundaries 79, 59 and 29 are inserted between the top (85) and the bottom (20),
        // highest first.
        assertEquals(listOf(85, 79, 59, 29, 20), bands)
        // The pairs are (85,79), (79,59), (59,29) and (29,20), and the levels of their upper
        // values are 3, 2, 1 and 0.
        assertEquals(listOf(3, 2, 1, 0), bands.windowed(2, 1).map { PressureHelper.getLevel(it[0]) })
        // Within one level the bar is one band.
        assertEquals(listOf(50, 40), PressureHelper.getLevelBoundaries(50, 40))
    }

    @Test
    fun monthAxisSpansTheWholeMonth() {
        // February 2024 has 29 days: labels fall every 7 days from 02/01 to 02/29, and steps is
        // days minus one, so 28.
        val (labels, steps) = monthXData(DateTime(2024, 2, 10, 12, 0).millis / 1000)
        assertEquals(listOf("02/01", "02/08", "02/15", "02/22", "02/29"), labels)
        assertEquals(28, steps)
        // March has 31 days, giving 30 steps. A time late on the last day still belongs to that
        // month.
        assertEquals(30, monthXData(DateTime(2024, 3, 31, 23, 0).millis / 1000).second)
    }

    @Test
    fun weekChartPicksTheTouchedDayAndSkipsDaysWithoutData() {
        // Built from an empty attribute set, so the chart uses only its defaults.
        val chart = PressureWeekViewChar2(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val day = 86_400L
        val monday = DateTime(2024, 5, 6, 0, 0).millis / 1000
        (0..6).forEach {
            chart.items.add(
                VPressureBean(HealthDataType.week, it.toLong(), monday + it * day, it, 0, 40 + it * 5, 30, 35, isHold = it == 3)
            )
        }
        // The parent gives the chart layout params before it is measured.
        android.widget.FrameLayout(RuntimeEnvironment.getApplication()).addView(chart)
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 720, 480)
        // Drawn once onto a bitmap before any touch; startX and stepX are read only after this.
        chart.draw(Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)))

        var picked: VPressureBean? = null
        var time = 0L
        chart.onPointSelectedListener = { picked = it }
        chart.setOnxTimeListener { time = it }

        // startX + 2·stepX + 3 lands a few pixels right of the third column, which must still pick
        // index 2 and report Monday + 2 days.
        slideTo(chart, chart.startX + 2 * chart.stepX + 3, 300f)
        assertEquals(2, picked!!.index)
        assertEquals(2, chart.selectedIndex)
        assertEquals(monday + 2 * day, time)

        // Thursday holds no data: nothing is selected, but its day is still reported.
        slideTo(chart, chart.startX + 3 * chart.stepX, 300f)
        // picked was non-null before, so the listener must have been called again, this time with
        // null.
        assertNull(picked)
        assertEquals(-1, chart.selectedIndex)
        assertEquals(monday + 3 * day, time)
    }

    @Test
    fun monthChartLaidOutAfterItsDataPicksTheLastDay() {
        // The month chart receives its data through setData before measure and layout.
        val chart = PressureMonthViewChar2(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val march = DateTime(2024, 3, 1, 0, 0).millis / 1000
        // march + 30 days is 31 March, the month's last day.
        val lastDay = VPressureBean(HealthDataType.month, 30, march + 30 * 86_400L, 30, 0, 60, 40, 50)
        chart.setData(march, listOf(lastDay), null)
        android.widget.FrameLayout(RuntimeEnvironment.getApplication()).addView(chart)
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 720, 480)

        var picked: VPressureBean? = null
        chart.setOnSelectListener { picked = it }
        // Released past the right end, the slider stops on the month's last day.
        slideTo(chart, 719f, 300f)
        // The same object passed to setData comes back through the select listener.
        assertEquals(lastDay, picked)
    }
}
