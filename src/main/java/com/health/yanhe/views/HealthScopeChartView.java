/*
 * Scope-style bar chart on HealthHomeBaseChartView that draws each item as a filled rectangle in
 * the item's own colour, with no fence, short line or start spacing. Touch handling is disabled:
 * both onTouchEvent and interceptTouch return false.
 */
package com.health.yanhe.views;

import calc.CalcUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.data.SleepScopeData;

public class HealthScopeChartView extends HealthHomeBaseChartView {
    public Paint barPaint;

    public HealthScopeChartView(Context context) {
        super(context);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final boolean interceptTouch(MotionEvent event) {
        return false;
    }

    @Override
    public int getDefStyle() {
        return R.style.def_histogram_style;
    }

    @Override
    public int getMinItemWidth() {
        return 0;
    }

    @Override
    public final void drawItem(Canvas canvas, int xIndex) {
        SleepScopeData.SleepScopeItem y = (SleepScopeData.SleepScopeItem) getYAt(xIndex);
        // Items without a recorded start position get -1.
        float startX = itemStartX.get(xIndex) == null ? -1.0F : (Float) itemStartX.get(xIndex);
        float width = getTotalWidth();
        // Chart height between the top and bottom lines; the bar's top is height*(1 - y.height)
        // measured from the canvas top, so with height 200 and y.height 0.25 the bar spans 150 to
        // 200.
        float height = getBottomLineY() - getTopLineY();
        barPaint.setColor(y.color);
        float mStartX = startX - 0.52F;
        // The left edge is shifted 0.52px left of startX; the right edge comes from
        // CalcUtils.mulAdd over the total width, item width, startX and 0.25.
        canvas.drawRect(mStartX, height * (1f - y.height), CalcUtils.mulAdd(width, y.width, startX, 0.25F), height, barPaint);
    }

    @Override
    public final float getItemValue(Object sleepScopeItem) {
        // The item's width fraction, not its height, is what the base chart treats as the item
        // value.
        return ((SleepScopeData.SleepScopeItem) sleepScopeItem).width;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public HealthScopeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
    }

    public HealthScopeChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScope(true);
        setNeedFence(false);
        setNeedShortLine(false);
        setNeedSpaceStart(false);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
    }
}
