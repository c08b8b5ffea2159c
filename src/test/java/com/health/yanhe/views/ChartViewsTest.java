/*
 * Each test builds a chart view in plain code, sets data, and draws it into a 720×480 bitmap, so
 * the view computes its item rectangles or positions. The tests then compare those rectangles and,
 * for most charts, tap inside one. A tap is a down and an up event at the same point, and the test
 * reads the chart's tooltip fields for the touched item. The sleep chart's test checks stage start
 * positions and that it refuses touches. The dial test compares its arc path after a resize with
 * that of a fresh view.
 */
package com.health.yanhe.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.health.yanhe.views.data.HeartRateData;
import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhe.views.data.WorkColData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Chart views: each draws the data it is given and reports the item touched. */
@RunWith(RobolectricTestRunner.class)
public class ChartViewsTest {

    /**
     * measure and layout with exact sizes give the chart a fixed 720×480 frame; the draw into a
     * bitmap runs the view's drawing, after which the rectangles read by the tests are filled in.
     */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 480);
        Bitmap bitmap = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events are at the same point and 50 ms apart, which the chart handles as a tap on
        // that item.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void barChartDrawsOneBarPerDayAndShowsTheTouchedValue() {
        WorkColView chart = new WorkColView(RuntimeEnvironment.getApplication());
        WorkColData data = new WorkColData();
        data.mXValue = Arrays.asList("Mon", "Tue", "Wed");
        data.mYValue = Arrays.asList(Collections.singletonList(20f), Collections.singletonList(60f),
                Collections.singletonList(40f));
        chart.setData(data);
        draw(chart);

        // The chart keeps one rectangle per day, indexed like the x values.
        RectF low = chart.itemRects.get(0);
        RectF high = chart.itemRects.get(1);
        assertNotNull(low);
        assertNotNull(high);
        assertTrue("the larger value draws the taller bar", high.height() > low.height());
        assertTrue("bars go left to right", chart.itemRects.get(2).left > high.right);

        // The y of the tap is shifted down by extraFenceHeight from the bar's center, to land on
        // the bar in the view's touch coordinates.
        tap(chart, high.centerX(), high.centerY() + chart.extraFenceHeight);
        assertTrue(chart.tooltipShown);
        // The touched value 60f prints as "60.0", then a comma and the chart's unit.
        assertEquals("60.0," + chart.unitText, chart.tooltipText);
    }

    @Test
    public void stepBarsOfAWeekAreHitByTheirColumn() {
        WorkSetpView chart = new WorkSetpView(RuntimeEnvironment.getApplication());
        WorkColData week = new WorkColData();
        week.mXValue = Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun");
        week.mYValue = Arrays.asList(Collections.singletonList(10f), Collections.singletonList(50f),
                Collections.singletonList(30f), Collections.singletonList(0f), Collections.singletonList(20f),
                Collections.singletonList(40f), Collections.singletonList(60f));
        // The axis labels 0 to 60 span the week's values, which run from 0 to 60.
        chart.setFenceEntries(new String[]{"0", "20", "40", "60"});
        chart.setData(week);
        draw(chart);

        RectF tuesday = chart.getHitRect(1);
        RectF wednesday = chart.getHitRect(2);
        assertTrue("50 draws taller than 30", tuesday.height() > wednesday.height());
        // Tuesday's bar ends at or before Wednesday's starts, so the columns do not overlap.
        assertTrue(tuesday.right <= wednesday.left);

        // A touch at y = 5 lies above Wednesday's 30 bar, yet it still selects Wednesday, since
        // hits go by column.
        tap(chart, wednesday.centerX(), 5);
        assertTrue(chart.tooltipShown);
        assertEquals("30.0," + chart.unit, chart.tooltipText);
    }

    @Test
    public void lineChartDrawsTheDaysReadingsAndShowsTheTouchedOne() {
        HeartRateView chart = new HeartRateView(RuntimeEnvironment.getApplication());
        HeartRateData data = new HeartRateData();
        // a whole day: one label and one reading a minute
        List<String> minutes = new ArrayList<>();
        List<Integer> readings = new ArrayList<>();
        // There are 1440 labels and readings, one a minute. Minute 360 (06:00) reads 90, minute
        // 720 (12:00) reads 120, and every other minute reads 60.
        for (int i = 0; i < 24 * 60; i++) {
            minutes.add(String.valueOf(i));
            readings.add(i == 360 ? 90 : i == 720 ? 120 : 60);
        }
        data.mXValue = minutes;
        data.mYValue = Collections.singletonList(readings);
        chart.setData(data);
        draw(chart);
        draw(chart);

        RectF morning = chart.getHitRect(360);
        RectF noon = chart.getHitRect(720);
        // A smaller top is higher on screen, so the 120 reading must sit above the 90 one.
        assertTrue("120 bpm sits higher than 90 bpm", noon.top < morning.top);
        assertTrue("later readings lie further right", noon.left > morning.right);

        // One pixel below the point's top edge, plus the extra fence height, lands inside the noon
        // reading's rectangle.
        tap(chart, noon.centerX(), noon.top + 1 + chart.getExtraFenceHeight());
        assertTrue(chart.showTip);
        assertEquals("120," + chart.unitText, chart.tipText);
        // The selected index is the minute touched, 720.
        assertEquals(720, chart.selectedIndex);
    }

    @Test
    public void sleepChartLaysTheNightsStagesSideBySide() {
        HealthScopeChartView chart = new HealthScopeChartView(RuntimeEnvironment.getApplication());
        SleepScopeData night = new SleepScopeData();
        night.mXValue = Arrays.asList("23:00", "01:00", "05:00");
        // The shares 0.25, 0.5 and 0.25 add up to the whole width, and each stage fills the full
        // height.
        night.mYValue = Arrays.asList(stage(0xFFC8B6FF, 0.25f), stage(0xFF6648BF, 0.5f), stage(0xFFFFC198, 0.25f));
        chart.setData(night);
        draw(chart);

        float width = chart.getTotalWidth();
        // Each stage starts where the earlier ones end: 0, then 0.25 of the width, then 0.25 + 0.5
        // = 0.75 of it.
        assertEquals(0f, chart.itemStartX.get(0), 0.01f);
        assertEquals(width * 0.25f, chart.itemStartX.get(1), 0.01f);
        assertEquals(width * 0.75f, chart.itemStartX.get(2), 0.01f);
        long now = SystemClock.uptimeMillis();
        // Returning false leaves the down event, and the rest of the gesture, to the parent card.
        assertFalse("the card chart leaves touches to its card",
                chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void dialKeepsOnlyItsCurrentRingAfterAResize() {
        DialView resized = new DialView(RuntimeEnvironment.getApplication());
        resized.layout(0, 0, 400, 400);
        // Laying out at 400 and then at 200 must leave only the 200 ring in arcPath; a ring left
        // over from the 400 size would widen its bounds beyond those of the fresh view.
        resized.layout(0, 0, 200, 200);
        DialView fresh = new DialView(RuntimeEnvironment.getApplication());
        fresh.layout(0, 0, 200, 200);
        RectF ring = new RectF();
        RectF expected = new RectF();
        resized.arcPath.computeBounds(ring, true);
        fresh.arcPath.computeBounds(expected, true);
        assertEquals(expected, ring);
    }

    /**
     * Builds one sleep stage of the given color, at full height, whose width is its share of the
     * chart's total width.
     */
    private static SleepScopeData.SleepScopeItem stage(int color, float share) {
        SleepScopeData.SleepScopeItem item = new SleepScopeData.SleepScopeItem();
        item.color = color;
        item.height = 1f;
        item.width = share;
        return item;
    }
}
