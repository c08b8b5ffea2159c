/*
 * Draws a bar chart where each x slot holds a list of floats, one rounded bar per value, scaled by
 * the value over getScopeFence() across the span between the top and bottom lines. Each bar's rect
 * is saved as a base-class hit rect under a flat index, and getFlatIndex and getYItem share one
 * series-by-series order so a touched rect leads back to its float. setData sets the mode by
 * comparing the first series length with the x count. drawTooltip paints a vertical gradient strip
 * from a shader that is cached and dropped by onLayout when the bounds change.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.data.BaseStepChartView;
import com.health.yanhe.views.data.WorkColData;

import java.util.List;

import app.helper.DensityUtils;

public class WorkSetpView extends BaseStepChartView<String, List<Float>, WorkColData> {
    
    public int cornerRadius;
    /**
     * Strip width in px converted from 2 dp; drawTooltip uses highlightWidth / 2 with integer
     * division on each side, so a width of 5 yields a 4 px strip.
     */
    public int highlightWidth;
    public Paint barPaint;
    public Paint highlightPaint;
    /**
     * Lazily built tooltip shader; null forces a rebuild from the current top and bottom lines.
     */
    public LinearGradient linearGradient;
    
    /**
     * The three constructors carry identical setup, so any change to colours, radius or strip
     * width must be repeated in all of them.
     */
    public WorkSetpView(Context context) {
        super(context);
        setNeedShortLine(false);
        setMode(true, false);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(-16739073);
        barPaint.setStyle(Paint.Style.FILL);
        
        cornerRadius = DensityUtils.dp2px(getContext(), 5.0F);
        highlightWidth = DensityUtils.dp2px(getContext(), 2.0F);
    }
    
    public WorkSetpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNeedShortLine(false);
        setMode(true, false);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(-16739073);
        barPaint.setStyle(Paint.Style.FILL);
        
        cornerRadius = DensityUtils.dp2px(getContext(), 5.0F);
        highlightWidth = DensityUtils.dp2px(getContext(), 2.0F);
    }
    
    public WorkSetpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNeedShortLine(false);
        setMode(true, false);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(-16739073);
        barPaint.setStyle(Paint.Style.FILL);
        
        cornerRadius = DensityUtils.dp2px(getContext(), 5.0F);
        highlightWidth = DensityUtils.dp2px(getContext(), 2.0F);
    }
    
    @Override
    public int getMinItemWidth() {
        return 0;
    }
    
    @Override
    public final void drawItem(Canvas canvas, int index) {
        List<Float> serie = (List<Float>) getYValueAt(index);
        
        if (serie.size() == 1) {
            // A single value per slot: the bar sits inside the slot centered on the x position
            float itemWidth = getAverageWidth() / serie.size();
            float barWidth = itemWidth / 3;
            float baseLine = getBottomLineY() - getExtraFenceHeight();
            // Insetting by half of barWidth on both sides leaves the bar two thirds of the item
            // wide: an average width of 90 gives space 15 and a bar from 15 to 75 px into the
            // slot.
            float space = barWidth / 2;
            float duringLen = getBottomLineY() - getTopLineY();
            float seriePaddingLeft = getPointX(index) - getAverageWidth() / 2;
            for (int hIndex = 0; hIndex < serie.size(); hIndex++) {
                float left = seriePaddingLeft + space;
                // Height scales against duringLen from a baseline raised by the extra fence
                // height: with lines at 100 and 400, extra 20 and scope fence 200, a value of 100
                // tops out at 380 − 0.5 × 300 = 230, and 0 leaves a flat rect on the baseline.
                float top = baseLine - (serie.get(hIndex) / getScopeFence() * 1) * duringLen;
                seriePaddingLeft += itemWidth;
                float right = seriePaddingLeft - space;
                float bottom = baseLine;
                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, barPaint);
                int position = getFlatIndex(index, hIndex);
                // The rect is stored under the same flat index that getYItem walks, so a touched
                // rect maps back to its value.
                getHitRect(position).set(left, top, right, bottom);
            }
        } else {
            // Several values per slot: the total width is split evenly over all values
            int num = getXValue().size() * serie.size();
            // Every value across all slots gets an equal share of the total width, and each bar
            // again keeps only the middle two thirds of its share.
            float itemWidth = getTotalWidth() / num;
            float barWidth = itemWidth / 3;
            float baseLine = getBottomLineY() - getExtraFenceHeight();
            float space = barWidth / 2;
            float duringLen = getBottomLineY() - getTopLineY();
            // Each series starts one series length of items after the previous one. With 7 x values, 7 values per
            // series and total width 490, items are 10 wide and series 2 starts 140 px right of
            // the left padding.
            float seriePaddingLeft = 0 + getPaddingLeft() + index * itemWidth * serie.size();
            for (int hIndex = 0; hIndex < serie.size(); hIndex++) {
                float left = seriePaddingLeft + space;
                float top = baseLine - (serie.get(hIndex) / getScopeFence() * 1) * duringLen;
                seriePaddingLeft += itemWidth;
                float right = seriePaddingLeft - space;
                float bottom = baseLine;
                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, barPaint);
                int position = getFlatIndex(index, hIndex);
                // Same flat index as in the single-value branch, so hit testing works the same in
                // both layouts.
                getHitRect(position).set(left, top, right, bottom);
            }
        }
    }
    
    @Override
    public final void drawTooltip(Canvas canvas, PointF point) {
        // Drawing happens only while tooltipShown is set; a null point returns before the base
        // tooltip too.
        if (tooltipShown) {
            if (point == null)
                return;
            
            // The shader lives on highlightPaint only while the strip is drawn, and the base
            // tooltip is drawn afterwards so it lands on top of the strip.
            highlightPaint.setShader(getLinearGradientLineAbove());
            canvas.drawRect(point.x - highlightWidth / 2, getTopLineY(), point.x + highlightWidth / 2, getBottomLineY(),
                    highlightPaint);
            highlightPaint.setShader(null);
            super.drawTooltip(canvas, point);
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient depends on getTopLineY and getBottomLineY, so only changed bounds discard
        // it; it is rebuilt on the next tooltip draw.
        if (changed) linearGradient = null;
    }
    
    public LinearGradient getLinearGradientLineAbove() {
        // Built from the line positions at first use after each size change and then reused.
        if (linearGradient == null) {
            float paddingMaxY = getBottomLineY();
            float paddingMinY = getTopLineY();
            // Starts in the bar colour at the bottom line and left padding and ends at the top
            // line at x 0, with MIRROR reflecting the colours past both ends.
            linearGradient = new LinearGradient(getPaddingLeft(), paddingMaxY, 0, paddingMinY,
                    -16739073,
                    38143, Shader.TileMode.MIRROR);
        }
        
        return linearGradient;
    }
    
    /**
     * Adds up the sizes of all series before serieIndex and then inSerieIndex: sizes 4, 4 and 4
     * with (1, 3) give 4 + 3 = 7; the in-series index is not bounds-checked.
     */
    public final int getFlatIndex(int serieIndex, int inSerieIndex) {
        List<List<Float>> serieGroup = (List<List<Float>>) getYValue();
        int position = 0;
        for (int i = 0; i < serieIndex; i++) {
            List<Float> serie = serieGroup.get(i);
            for (int j = 0; j < serie.size(); j++) {
                position++;
            }
        }
        position += inSerieIndex;
        
        return position;
    }
    
    @Override
    public final Object getYItem(int flatIndex) {
        int position = 0;
        List<List<Float>> series = (List<List<Float>>) getYValue();
        for (int i = 0; i < series.size(); i++) {
            List<Float> serie = series.get(i);
            for (int j = 0; j < serie.size(); j++) {
                if (position == flatIndex)
                    return serie.get(j);
                position++;
            }
        }
        return new Object();
    }
    
    @Override
    public void setData(WorkColData data) {
        super.setData(data);
        if (data != null) {
            int xSize = getXValue().size();
            // Non-null data must contain at least one series because the first series' length
            // decides the mode; resetState is called whether or not data is null.
            int subSize = getYValue().get(0).size();
            if (xSize == subSize) {
                setMode(true, true);
            } else {
                setMode(true, false);
            }
        }
        resetState();
    }
    
    @Override
    public int getCenterPosition() {
        // Throws on every call, so nothing using this view can rely on a center position.
        throw new RuntimeException("method not available.");
    }
    
    @Override
    public int getDefStyle() {
        return R.style.def_work_style;
    }
    
}
