package com.health.yanhe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The blood-pressure chart's frame; a week page shows on it the first day of the week it reads. */
public class BpCharView extends LinearLayout {
    private final TextView weekTime;

    public BpCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekTime = new TextView(context);
        addView(weekTime);
    }

    public void setWeekTime(String time) {
        weekTime.setText(time);
    }
}
