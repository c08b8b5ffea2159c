package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.health.yanhe.views.data.BaseData;

import java.util.HashMap;
import java.util.List;

/**
 * Base of the small charts on the home health cards. The items lie side by side without gaps:
 * each takes the share of the content width that getItemValue gives, and itemStartX holds the left
 * edge of each. Subclasses draw the items; interceptTouch decides whether touches are taken.
 */
public abstract class HealthHomeBaseChartView extends View {
    public BaseData data;
    public HashMap<Integer, Float> itemStartX = new HashMap<>();
    public boolean scope;
    public boolean needFence = true;
    public boolean needShortLine = true;
    public boolean needSpaceStart = true;

    public HealthHomeBaseChartView(Context context) {
        super(context);
    }

    public HealthHomeBaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HealthHomeBaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getDefStyle();

    public abstract int getMinItemWidth();

    public abstract void drawItem(Canvas canvas, int xIndex);

    /** The item's share of the content width. */
    public abstract float getItemValue(Object item);

    public abstract boolean interceptTouch(MotionEvent event);

    public void setData(BaseData data) {
        this.data = data;
        itemStartX.clear();
        invalidate();
    }

    public void setScope(boolean scope) {
        this.scope = scope;
    }

    public void setNeedFence(boolean needFence) {
        this.needFence = needFence;
    }

    public void setNeedShortLine(boolean needShortLine) {
        this.needShortLine = needShortLine;
    }

    public void setNeedSpaceStart(boolean needSpaceStart) {
        this.needSpaceStart = needSpaceStart;
    }

    public Object getYAt(int index) {
        return data.mYValue.get(index);
    }

    public float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public float getTopLineY() {
        return getPaddingTop();
    }

    public float getBottomLineY() {
        return getHeight() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.mYValue == null) {
            return;
        }
        List<?> items = data.mYValue;
        float x = getPaddingLeft();
        for (int i = 0; i < items.size(); i++) {
            itemStartX.put(i, x);
            drawItem(canvas, i);
            x += getItemValue(items.get(i)) * getTotalWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return interceptTouch(event) || super.onTouchEvent(event);
    }
}
