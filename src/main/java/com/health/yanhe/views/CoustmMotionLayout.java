/*
 * A MotionLayout that takes a touch gesture from its children only once the finger has moved
 * vertically by at least the system touch slop. downY is recorded on each down and is the
 * reference for every later move. isIntercepting is recomputed on each event and returned as the
 * intercept decision.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.motion.widget.MotionLayout;

public class CoustmMotionLayout extends MotionLayout {

    public CoustmMotionLayout(Context context) {
        super(context);
    }

    public CoustmMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoustmMotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float downY;
    public boolean isIntercepting;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Other actions, such as cancel or extra-finger events, fall to default and return
        // whatever the previous event decided.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isIntercepting = false;
                break;
            case MotionEvent.ACTION_UP:
                // 每次结束都置为false，不能影响其他View的事件拦截
                isIntercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 拦截需要满足大于touchSlop
                if (Math.abs(downY - ev.getY()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isIntercepting = true;
                } else {
                    isIntercepting = false;
                }
                break;
            default:
                break;
        }
        return isIntercepting;
    }
}
