/*
 * A NestedScrollView that declines to intercept moves that look horizontal, so children get them,
 * and otherwise defers to NestedScrollView's own intercept logic. The down position is saved on
 * ACTION_DOWN and each ACTION_MOVE is compared against it. Each constructor reads touchSlop once
 * from ViewConfiguration.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * 可滑动的view
 */
public class CustomNestedScrollView extends NestedScrollView {

    /**
     * 认为手指在滑动的可滑动最小距离
     */
    public int touchSlop;

    /**
     * 上次按下的横坐标
     */
    public int downX;

    /**
     * 本次按下的纵坐标
     */
    public int downY;

    /**
     * 移动时的横坐标
     */
    public int moveX;

    /**
     * 移动时的纵坐标
     */
    public int moveY;

    public CustomNestedScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
            // Down and any action other than move reach super.onInterceptTouchEvent, so
            // NestedScrollView still sees the start of every gesture. Coordinates are truncated to
            // int.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    moveY = (int) ev.getY();
                    moveX = (int) ev.getX();
                    // Half the slop is the horizontal threshold. Example: with touchSlop 16, the
                    // child keeps a move once |dx| exceeds 8 px. dx 6 with dy 4 is also kept,
                    // because dx is the larger. dx 3 with dy 20 goes on to super.
                    if (Math.abs(moveX - downX) > touchSlop/2) {
                        // 说明是左右滑动,则不拦截,交给子view消费
                        return false;
                    } else if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
    }
}
