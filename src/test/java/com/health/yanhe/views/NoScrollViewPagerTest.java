/*
 * Gives a NoScrollViewPager a three-page adapter of plain TextViews and feeds one synthetic down
 * event to both touch entry points. With no-scroll on, onTouchEvent and onInterceptTouchEvent both
 * return false, yet setCurrentItem still moves the page. With no-scroll off, the same event is
 * consumed.
 */
package com.health.yanhe.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pager of the day / week / month pages: swiping can be switched off, picking a page still works. */
@RunWith(RobolectricTestRunner.class)
public class NoScrollViewPagerTest {

    @Test
    public void noScrollIgnoresSwipesButStillMovesToAPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        // Each page is a new TextView added to the container and returned as its own key, so
        // isViewFromObject is an identity check.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        long now = SystemClock.uptimeMillis();
        // One down event at x 300, y 100 with no meta state; the same object is reused for every
        // check below.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0);

        pager.setNoScroll(true);
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(down));
        // Paging in code without a smooth scroll lands on the last of the three pages even while
        // swiping is off.
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());

        pager.setNoScroll(false);
        // With no-scroll off, the same down event reaches the regular pager handling, which
        // returns true.
        assertTrue("a swipable pager takes the touch", pager.onTouchEvent(down));
    }
}
