/*
 * Heart-rate line chart on HartBaseChartView whose data holds one or more lists of integer
 * readings. Each drawItem call takes one list by xIndex and appends its readings to one shared
 * path, which is started at the first reading of the first list; on the last list it strokes the
 * line, fills the area beneath with a gradient, and strokes again inside a clip. Positive readings
 * also set tap rectangles, and drawTip marks the chosen point with a bar and a two-colour dot
 * before the base tip. Gradients are cached and rebuilt after a layout change.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.views.data.HeartRateData;

import java.util.List;

import app.helper.DensityUtils;

public class HeartRateView extends HartBaseChartView<String, List<Integer>, HeartRateData> {
    public int itemSpacing;
    public Paint linePaint2;
    public float lineWidth2;
    public Paint highlightPaint;
    public int outerRadius;
    public int innerRadius;
    public float bottomClipMargin;
    public LinearGradient linearGradientBg;
    public LinearGradient linearGradientLineAbove;
    public LinearGradient linearGradientLineBottom;
    /**
     * Smallest yTop seen; starts at 0 and only ever decreases.
     */
    public float minTop = 0;

    /**
     * Shared across drawItem calls and reset only at xIndex 0, so the lists must be drawn in order
     * from the first for the path to be rebuilt correctly.
     */
    public Path linePath = new Path();

    /**
     * The line paint is a 1dp stroke; the tip dot uses a 7dp outer and 5dp inner radius, and
     * itemSpacing feeds getMinItemWidth.
     */
    public HeartRateView(Context context) {
        super(context);

        setNeedSpaceStart(false);
        linePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemSpacing = DensityUtils.dp2px(getContext(), 1);
        bottomClipMargin = DensityUtils.dp2px(getContext(), 5);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint2.setColor(0xFFE5677C);
        linePaint2.setStyle(Paint.Style.STROKE);
        lineWidth2 = DensityUtils.dp2px(getContext(), 1);
        linePaint2.setStrokeWidth(lineWidth2);

        outerRadius = DensityUtils.dp2px(getContext(), 7);
        innerRadius = DensityUtils.dp2px(getContext(), 5);
    }

    /**
     * Not supported by this chart: every call throws.
     */
    @Override
    public int getCenterPosition() {
        throw new RuntimeException("method not available.");
    }

    @Override
    public void setData(HeartRateData data) {
        super.setData(data);
        if (data == null) return;
        // Full mode when the x values match the first list's readings one to one, for example 24
        // values and 24 readings; otherwise the second flag is false.
        if (getXValue().size() == getYValue().get(0).size()) {
            applyMode(true, true);
        } else {
            applyMode(true, false);
        }
        reset();
    }

    @Override
    public int getDefStyle() {
        return R.style.def_heart_rate_style;
    }

    @Override
    public final void drawItem(Canvas canvas, int xIndex) {
        List<Integer> y = getYAt(xIndex);
        // 30dp below the baseline (bottom line minus fence height); path points subtract the 30dp
        // back, while tap rectangles reach the full depth.
        float yBottom = getBottomLineY() - getExtraFenceHeight() + DensityUtils.dp2px(getContext(), 30);
        for (int index = 0; index < y.size(); index++) {
            List<Integer> y2 = getYAt(xIndex);
            float h = getUnitHeight();
            // Readings at or below fenceMin sit on the baseline; with unit height 2, fenceMin 40
            // and a reading of 70, the point is 60px above it.
            float yTop = getBottomLineY() - getExtraFenceHeight() - h * Math.max(0, y2.get(index) - fenceMin);
            // x depends only on the reading's position inside its list, so readings at the same
            // position in different lists share an x.
            float x = getPosition(index);

            float center = getPosition(index);
            // Tap rectangles are ten unit widths wide, centred on the point.
            float halfWidth = getUnitWidth() * 10 / 2;
            float hitLeft = center - halfWidth;
            float hitRight = center + halfWidth;

            y.size();
            // The first point resets the path, starts it on the baseline at the left padding and
            // rises straight to the first reading.
            if (xIndex == 0 && index == 0) {
                linePath.reset();
                linePath.moveTo(getPaddingLeft(), yBottom - DensityUtils.dp2px(getContext(), 30));
                linePath.lineTo(getPaddingLeft(), yTop);
            } else {
                linePath.lineTo(x, yTop);
            }
            // Only visible, positive readings get a tap rectangle; rectangles are keyed by index
            // within the list, so a later list overwrites an earlier one at the same position.
            if (x >= getPaddingLeft() && yTop >= getTopLineY()) {
                if (y.get(index) > 0) {
                    getYValue();
                    getHitRect(index).set(hitLeft, yTop, hitRight, yBottom);
                }
            }
            minTop = Math.min(minTop, yTop);
        }
        // After the last list: stroke the open line, drop to the baseline at the last position and
        // fill with the background gradient, then stroke again.
        if (xIndex == getYValue().size() - 1) {
            canvas.drawPath(linePath, linePaint2);
            linePath.lineTo(getPosition(getYValue().get(0).size() - 1), yBottom - DensityUtils.dp2px(getContext(), 30));
            linePaint2.setStyle(Paint.Style.FILL);
            linePaint2.setShader(getLinearGradientBg());
            canvas.drawPath(linePath, linePaint2);

            canvas.save();
            // Paint state is restored because linePaint2 is reused for the next frame's first
            // stroke.
            linePaint2.setShader(null);
            linePaint2.setStyle(Paint.Style.STROKE);
            // The clip trims half a line width at each side and stops bottomClipMargin above
            // yBottom.
            canvas.clipRect(lineWidth2 / 2f, getPaddingTop(), getPosition(getYValue().get(0).size() - 1) - lineWidth2 / 2f, yBottom - bottomClipMargin);
            canvas.drawPath(linePath, linePaint2);
            canvas.restore();
        }
    }

    @Override
    public final void drawTip(Canvas canvas, PointF tipPoint) {
        if (!showTip) return;
        if (tipPoint == null) return;
        float bottomY = getBottomLineY();
        float topY = getTopLineY();
        highlightPaint.setShader(getLinearGradientLineAbove());
        // Highlight bar two line widths wide spanning the chart, faded by the above-line gradient.
        canvas.drawRect(tipPoint.x - lineWidth2, getTopLineY(), tipPoint.x + lineWidth2, getBottomLineY(), highlightPaint);
        highlightPaint.setShader(null);

        highlightPaint.setColor(Color.WHITE);
        canvas.drawCircle(tipPoint.x, tipPoint.y, outerRadius, highlightPaint);
        // The white outer circle is drawn first and the smaller gradient circle on top, leaving a
        // white ring.
        highlightPaint.setShader(new LinearGradient((tipPoint.x - innerRadius), tipPoint.y - innerRadius / 2, tipPoint.x + innerRadius, tipPoint.y - innerRadius / 2, 0xFFFE9BB0, 0xFFFC577A, Shader.TileMode.REPEAT));
        highlightPaint.setColor(0xFFFC577A);
        canvas.drawCircle(tipPoint.x, tipPoint.y, innerRadius, highlightPaint);

        // Moves the caller's point up by the outer radius so the base tip is drawn above the dot;
        // the passed PointF itself is changed.
        tipPoint.y -= outerRadius;
        super.drawTip(canvas, tipPoint);
    }

    @Override
    public int getMinItemWidth() {
        // Readings in the first list times itemSpacing times 1.5; 24 readings at 3px spacing give
        // 108px.
        return (int) (data.mYValue.get(0).size() * itemSpacing * 1.5f);
    }

    @Override
    public final Object getYValueObject(int index) {
        List<List<Integer>> valueLit = getYValue();
        int count = 0;
        for (int i = 0; i < valueLit.size(); i++) {
            List<Integer> valueInner = valueLit.get(i);
            for (int j = 0; j < valueInner.size(); j++) {
                if (count == index) {
                    return valueInner.get(j);
                }
                count++;
            }
        }

        return new Object();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clearing all three caches makes the getters rebuild them from the new line positions.
        if (changed) linearGradientBg = linearGradientLineAbove = linearGradientLineBottom = null;
    }

    public LinearGradient getLinearGradientBg() {
        // Built from the line positions on first use after each size change and reused after that.
        if (linearGradientBg == null) {
            linearGradientBg = new LinearGradient(
                    getPaddingLeft(), getBottomLineY(),
                    0, getTopLineY(),
                    0x20FC577A,
                    0xFFFC577A, Shader.TileMode.CLAMP);
        }
        return linearGradientBg;
    }

    /**
     * Opaque at the bottom line fading to clear at the top line; the vector also runs from the
     * left padding to x 0.
     */
    public LinearGradient getLinearGradientLineAbove() {
        if (linearGradientLineAbove == null) {
            float bottomY = getBottomLineY();
            float topY = getTopLineY();
            linearGradientLineAbove = new LinearGradient(
                    getPaddingLeft(), getBottomLineY(),
                    0, getTopLineY(),
                    0xFFFC577A, 0x00FC577A, Shader.TileMode.REPEAT);
        }
        return linearGradientLineAbove;
    }

    public LinearGradient getLinearGradientLineBottom() {
        if (linearGradientLineBottom == null) {
            // Half the chart height, used directly as a y coordinate and not offset by the top
            // line.
            float mh = (getBottomLineY() - getTopLineY()) / 2;
            linearGradientLineBottom = new LinearGradient(
                    getPaddingLeft(), mh,
                    0, getBottomLineY(),
                    0xFFFC577A, 0x00FC577A, Shader.TileMode.REPEAT);
        }
        return linearGradientLineBottom;
    }


    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNeedSpaceStart(false);
        linePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemSpacing = DensityUtils.dp2px(getContext(), 1);
        bottomClipMargin = DensityUtils.dp2px(getContext(), 5);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint2.setColor(0xFFE5677C);
        linePaint2.setStyle(Paint.Style.STROKE);
        lineWidth2 = DensityUtils.dp2px(getContext(), 1);
        linePaint2.setStrokeWidth(lineWidth2);


        outerRadius = DensityUtils.dp2px(getContext(), 7);
        innerRadius = DensityUtils.dp2px(getContext(), 5);
    }

    public HeartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNeedSpaceStart(false);
        linePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemSpacing = DensityUtils.dp2px(getContext(), 1);
        bottomClipMargin = DensityUtils.dp2px(getContext(), 5);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint2.setColor(0xFFE5677C);
        linePaint2.setStyle(Paint.Style.STROKE);
        lineWidth2 = DensityUtils.dp2px(getContext(), 1);
        linePaint2.setStrokeWidth(lineWidth2);


        outerRadius = DensityUtils.dp2px(getContext(), 7);
        innerRadius = DensityUtils.dp2px(getContext(), 5);
    }
}
