/*
 * Stops swipe paging while a flag set through setNoScroll is true. The flag starts false, so
 * swiping works until a caller turns it on.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose pages can be kept from being swiped; setCurrentItem still changes the page. */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When blocked, the pager never intercepts, so its children keep every touch, and super is
        // skipped entirely.
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the pager itself are refused too, so no drag is tracked.
        return !noScroll && super.onTouchEvent(event);
    }
}
