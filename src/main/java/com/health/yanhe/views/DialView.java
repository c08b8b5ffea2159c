/*
 * Draws a gauge: a 270-degree ring of short tick marks, with gradient-coloured ticks over the
 * first rate fraction of it. It also draws a bold main text at the centre and a smaller grey text
 * near the bottom. onSizeChanged fits the radius, arc bounds, arc path and tick shape to the view.
 * onDraw reuses them with PathDashPathEffect to stamp the tick rectangle along each arc. Each
 * setter stores its value and calls postInvalidate, so it can be called from any thread and the
 * redraw happens later.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.helper.DensityUtils;

public class DialView extends View {


    /**
     * Each view's own; the tick sizes below are static, so all DialView instances share them and
     * every constructor overwrites them for the others.
     */
    public int radius;

    public static int smallTick;

    public static int tickWidth;

    public static int dashWidth;

    /**
     * One stroke paint serves the background ticks, the progress ticks and the pointer line; its
     * shader and path effect are swapped during each draw.
     */
    public Paint paint;

    /**
     * A square centred in the view, with sides of twice the radius.
     */
    public RectF arcBounds;

    /**
     * The full background arc, and also the path whose length sets the tick spacing.
     */
    public Path arcPath;

    public Path progressPath;

    /**
     * The single tick stamp, a rectangle tickWidth by smallTick.
     */
    public Path dashPath;

    public Path rectPath;

    /**
     * A horizontal gradient from x 0 to x radius, clamped to the end colours outside that span.
     */
    public LinearGradient gradient;

    public PathMeasure pathMeasure;

    public String text1 = "--";
    public String text2 = "--%";

    /**
     * Sets the pointer angle as 135 + 13.5 × mark degrees. mark 0 is 135, mark 20 is 405 (the
     * arc's end), and the default 5 is 202.5.
     */
    public int mark = 5;

    public Paint textPaint;
    /**
     * The fraction of the arc to fill: 0 draws no progress ticks and 1 fills all 270 degrees. The
     * value is not clamped.
     */
    public float rate = 0;


    /**
     * All three constructors do the same setup, converting dp sizes with DensityUtils. The radius
     * set here is replaced once onSizeChanged runs.
     */
    public DialView(Context context) {
        super(context);
        arcPath = new Path();
        progressPath = new Path();
        dashPath = new Path();
        rectPath = new Path();
        arcBounds = new RectF();
        textPaint = new Paint();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        pathMeasure = new PathMeasure();
        radius = DensityUtils.dp2px(getContext(),50f);
        smallTick = DensityUtils.dp2px(getContext(),10f);
        tickWidth = DensityUtils.dp2px(getContext(),2f);
        tickWidth = DensityUtils.dp2px(getContext(),2f);
        dashWidth = DensityUtils.dp2px(getContext(),33333f);
        // onDraw overwrites this text size before each drawText.
        textPaint.setTextSize(DensityUtils.dp2px(getContext(),20f));
        paint.setStrokeWidth(dashWidth);
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPath = new Path();
        progressPath = new Path();
        dashPath = new Path();
        rectPath = new Path();
        arcBounds = new RectF();
        textPaint = new Paint();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        pathMeasure = new PathMeasure();
        radius = DensityUtils.dp2px(getContext(),50f);
        smallTick = DensityUtils.dp2px(getContext(),10f);
        tickWidth = DensityUtils.dp2px(getContext(),2f);
        tickWidth = DensityUtils.dp2px(getContext(),2f);
        dashWidth = DensityUtils.dp2px(getContext(),33333f);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(),20f));
        paint.setStrokeWidth(dashWidth);
    }

    public DialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPath = new Path();
        progressPath = new Path();
        dashPath = new Path();
        rectPath = new Path();
        arcBounds = new RectF();
        textPaint = new Paint();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        pathMeasure = new PathMeasure();
        radius = DensityUtils.dp2px(getContext(),50f);
        smallTick = DensityUtils.dp2px(getContext(),10f);
        tickWidth = DensityUtils.dp2px(getContext(),2f);
        tickWidth = DensityUtils.dp2px(getContext(),2f);
        dashWidth = DensityUtils.dp2px(getContext(),33333f);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(),20f));
        paint.setStrokeWidth(dashWidth);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Built on the first draw after each size change, from the radius at that time.
        if (gradient == null) {
            gradient = new LinearGradient(
                    0,
                    0,
                    radius,
                    0,
                    0xff00d1ff,
                    0xff0094ff,
                    Shader.TileMode.CLAMP);
        }

        // 底圆环
        paint.setShader(null);
        paint.setColor(0xffe3e3e3);

        // The gap between stamps is (arc length − tickWidth) / (radius in dp), with the dp count
        // found by integer division. Example: radius 300 px at density 3 is 100 dp, and the arc is
        // about 1414 px. With tickWidth 6, a tick is stamped every 14.08 px, about 100 ticks in
        // all.
        paint.setPathEffect(new PathDashPathEffect(
                dashPath,
                (pathMeasure.getLength() - tickWidth) / (radius / DensityUtils.dp2px(getContext(),1f)),
                0,
                PathDashPathEffect.Style.ROTATE));
        // The whole grey ring is drawn first, so the progress ticks land on top of it.
        canvas.drawPath(arcPath, paint);

        progressPath.reset();
        rectPath.reset();
        // Example: rate 0.5 sweeps 135 degrees, from 135 to 270, which is straight up.
        progressPath.addArc(arcBounds, 135, 270 * rate);
        rectPath.addRect(0, 0, tickWidth, (float) 270 * rate, Path.Direction.CW);

        paint.setShader(gradient);
        // pathMeasure is set to the full arc, so the progress ticks use the ring's spacing and
        // line up with its marks.
        pathMeasure.setPath(arcPath, false);

        paint.setPathEffect(new PathDashPathEffect(
                dashPath,
                (pathMeasure.getLength() - tickWidth) / (radius / DensityUtils.dp2px(getContext(),1f)),
                0,
                PathDashPathEffect.Style.ROTATE));
        canvas.drawPath(progressPath, paint);

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(0xff1c1c1c);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(),25f));
        // Centred horizontally by subtracting half the measured width. y is the baseline, so the
        // text sits just above the centre.
        canvas.drawText(text1, getWidth() / 2 - textPaint.measureText(text1) / 2, getHeight() / 2,
                textPaint);

        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(0xff999999);
        int textSize = DensityUtils.dp2px(getContext(),15f);
        textPaint.setTextSize(textSize);
        // The baseline sits 1.5 text sizes above the bottom edge. Example: 15dp at density 3 is 45
        // px, so the baseline is 67.5 px above the bottom.
        canvas.drawText(text2, getWidth() / 2 - textPaint.measureText(text2) / 2, getHeight() - textSize * 1.5f,
                textPaint);

        // 指针长度为0
        double x = 0 * Math.cos(Math.toRadians(135 + 270 / 20f * mark));
        double y = 0 * Math.sin(Math.toRadians(135 + 270 / 20f * mark));
        canvas.drawLine(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 2 + x),
                (float) (getHeight() / 2 + y), paint);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side, so the ring fits a non-square view. Example: 600×400 gives radius
        // 200 and bounds from (100, 0) to (500, 400).
        radius = Math.min(getWidth(), getHeight()) / 2;
        gradient = null;
        arcBounds.set(getWidth() / 2 - radius,
                getHeight() / 2 - radius,
                getWidth() / 2 + radius,
                getHeight() / 2 + radius);
        arcPath.reset();
        // Sweeps 270 degrees from 135 to 405 (that is, 45), leaving the 90-degree gap at the
        // bottom.
        arcPath.addArc(arcBounds, 135, 265 + 5f);
        // Measured here, so the first draw's tick spacing uses the new arc length.
        pathMeasure.setPath(arcPath, false);
        dashPath.reset();
        // With ROTATE, each stamp's x axis follows the path. The tick is therefore tickWidth wide
        // along the arc and smallTick long across it.
        dashPath.addRect(0, 0, tickWidth, smallTick, Path.Direction.CW);

    }

    public void setText1(String text) {
        text1 = text;
        postInvalidate();
    }

    public void setText2(String text) {
        text2 = text;
        postInvalidate();
    }

    public void setRate(float value) {
        rate = value;
        postInvalidate();
    }

    public void setMark(int value) {
        mark = value;
        postInvalidate();
    }

}
