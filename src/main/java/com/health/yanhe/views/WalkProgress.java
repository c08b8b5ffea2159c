/*
 * Draws a ring of radial tick marks around centred value, hint and unit text, and draws a run of
 * ticks in a second paint that can carry a diagonal gradient. The constructor reads styled
 * attributes, builds one text paint per label and two stroke paints, then calls setValue to start
 * an animator. onMeasure picks a size from the measure specs, with a 150dp fallback. onSizeChanged
 * derives the centre, radius, text baselines, tick radii and gradient. onDraw only reads those
 * fields, so a drawn frame depends on a size change having run first.
 */
package com.health.yanhe.views;

import app.dialog.ProgressUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.health.yanhe.doctornew.R;

public class WalkProgress extends View {

    public Context context;
    public int defaultSize;
    public Point centerPoint;
    public RectF arcRect;
    /**
     * Half the width in pixels. onDraw uses it as both the x and the y of every tick end, while
     * the text uses centerPoint, which takes w/2 and h/2 separately.
     */
    public int center;
    /**
     * Divides the clamped value in setValue, so a zero here gives a non-finite animator end value.
     */
    public float maxValue;
    public float value;

    public boolean antiAlias;

    /**
     * hint and unit are drawn only when non-null. The value text is always drawn.
     */
    public CharSequence hint;
    public int textColor;
    public float textSize;

    public int precision;
    public String format;

    public int valueColor;
    public float valueTextSize;

    public CharSequence unit;
    public int unitColor;
    public float unitTextSize;
    public float radius;

    public float startAngle;

    public float animFrom;
    public long animTime;
    public ValueAnimator animator;

    public int progressColor;
    public float strokeWidth;

    public float borderWidth;

    /**
     * Fraction of radius by which the hint baseline is moved above the centre and the unit
     * baseline below it. For example, radius 135 and ratio 0.33 give a shift of about 44.6 px.
     */
    public float textOffsetRatio;
    public float valueY;
    public float hintY;
    public float unitY;

    public int trackColor;
    public Paint progressPaint;

    public Paint trackPaint;
    public TextPaint valuePaint;
    public TextPaint hintPaint;
    public TextPaint unitPaint;
    //刻度线间隔
    public int tickCount = 100;
    //刻度线边距
    public int tickMargin = 20;
    //刻度线长度
    public float tickLength = 40;

    /**
     * Set in onSizeChanged from arcRect and the tick settings. Every tick line runs from
     * innerRadius out to outerRadius.
     */
    public float innerRadius;
    public float outerRadius;


    //渐变色开启
    public boolean useGradient = true;
    //渐变起始色
    public int gradientStartColor;
    //渐变结束色
    public int gradientEndColor;

    public WalkProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts 150dp to pixels and rounds to nearest. At density 2.0, 300.5 becomes 300.
        defaultSize = (int) (150 * scale + 0.5f);
        animator = new ValueAnimator();
        arcRect = new RectF();
        centerPoint = new Point();

        // init attrs
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, com.health.yanhe.doctornew.R.styleable.CircleProgressBar);

        // general
        antiAlias = typedArray.getBoolean(1, true);

        // hint text
        typedArray.getString(15);
        hint = typedArray.getString(10);
        textColor = typedArray.getColor(11, Color.BLACK);
        // getDimension returns pixels, so the fallback 15 is 15 px, not 15sp.
        textSize = typedArray.getDimension(12, 15);

        // value text
        value = typedArray.getFloat(23, 50);
        maxValue = typedArray.getFloat(14, 50);
        precision = typedArray.getInt(16, 0);
        // For example, precision 1 gives "%.1f", so 42.567 is drawn as "42.6".
        format = buildFormat(precision);
        valueColor = typedArray.getColor(24, Color.BLACK);
        valueTextSize = typedArray.getDimension(25, 15);

        // unit text
        unit = typedArray.getString(20);
        unitColor = typedArray.getColor(21, Color.BLACK);
        unitTextSize = typedArray.getDimension(22, 30);

        // track
        borderWidth = typedArray.getDimension(3, 15);
        startAngle = typedArray.getFloat(17, 270);
        typedArray.getFloat(18, 360);
        trackColor = typedArray.getColor(4, Color.WHITE);

        // progress
        progressColor = typedArray.getColor(2, Color.RED);
        strokeWidth = typedArray.getDimension(5, 15);

        textOffsetRatio = typedArray.getFloat(19, 0.33f);
        animTime = typedArray.getInt(0, 1000);
        //刻度线
        tickCount = typedArray.getInteger(6, tickCount);
        tickMargin = typedArray.getInteger(13, tickMargin);
        tickLength = typedArray.getDimension(7, tickLength);
        //辅助色
        gradientEndColor = typedArray.getColor(9, getResources().getColor(R.color.colors));
        //主色
        gradientStartColor = typedArray.getColor(8, getResources().getColor(R.color.colore));

        // The array is recycled after the last read. Nothing reads typedArray after this point.
        typedArray.recycle();

        // init text paint
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(textSize);
        hintPaint.setColor(textColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        // init value paint
        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // init unit paint
        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        // init progress arc paint
        progressPaint = new Paint();
        progressPaint.setAntiAlias(antiAlias);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(antiAlias);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        // The track paint takes strokeWidth, not borderWidth. It draws the full ring of ticks in
        // onDraw.
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // Starts an animator toward value/maxValue. With the fallbacks 50 and 50, that is 1.0.
        setValue(value);  // animate to the initial value
    }

    public static String buildFormat(int precision) {
        return "%." + precision + "f";
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps defSize at the given size, and UNSPECIFIED uses
     * defSize. For example, AT_MOST 200 with defSize 300 gives 200.
     */
    public static int measureSize(int measureSpec, int defSize) {
        int size;
        int mode = MeasureSpec.getMode(measureSpec);
        int measuredSize = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            size = measuredSize;
        } else if (mode == MeasureSpec.AT_MOST) {
            size = Math.min(defSize, measuredSize);
        } else {
            size = defSize;
        }
        return size;
    }

    /**
     * Adding this to a centre y gives a baseline that centres the glyphs vertically. For example,
     * ascent -20 and descent 5 give (20 - 5) / 2 = 7.5.
     */
    public final float getTextHalfHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The value is formatted with the current precision and followed by a literal percent
        // sign.
        canvas.drawText(String.format(format, value) + "%", centerPoint.x, valueY, valuePaint);
        if (hint != null)
            canvas.drawText(hint.toString(), centerPoint.x, hintY, hintPaint);
        if (unit != null)
            canvas.drawText(unit.toString(), centerPoint.x, unitY, unitPaint);

        // Saves the canvas so the rotation applied before the second loop can be undone at the
        // end.
        canvas.save();

        double sin;
        double cos;
        // Angles are measured clockwise from 12 o'clock, because x adds sin and y subtracts cos.
        // With 100 ticks each step is about 0.0628 rad.
        float fillAngle = (float) (2 * Math.PI / tickCount);
        for (int i = 0; i < tickCount; i++) {
            float angle = i * fillAngle;

            // leave a gap at the bottom of the ring
            if (angle > (float) (3 * Math.PI / 4) && angle < (float) (5 * Math.PI / 4)) {
                continue;
            }
            sin = Math.sin(angle);
            cos = Math.cos(angle);
            canvas.drawLine(center + innerRadius * (float) sin, center - innerRadius * (float) cos,
                    center + outerRadius * (float) sin, center - outerRadius * (float) cos, trackPaint);
        }
        // Rotates by startAngle degrees clockwise about centerPoint. The default of 270 moves
        // index 0 from 12 o'clock to 9 o'clock.
        canvas.rotate(startAngle, centerPoint.x, centerPoint.y);
        // Draws indices 0 to 29 in the progress paint, applying the same gap test in the rotated
        // frame. With 100 ticks, all 30 fall outside the gap.
        for (int i = 0; i < 30; i++) {
            float angle = i * fillAngle;

            if (angle > (float) (3 * Math.PI / 4) && angle < (float) (5 * Math.PI / 4)) {
                continue;
            }

            sin = Math.sin(angle);
            cos = Math.cos(angle);
            canvas.drawLine(center + innerRadius * (float) sin, center - innerRadius * (float) cos,
                    center + outerRadius * (float) sin, center - outerRadius * (float) cos, progressPaint);
        }

        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size set by super with the measureSize result for each axis.
        setMeasuredDimension(measureSize(widthMeasureSpec, defaultSize), measureSize(heightMeasureSpec, defaultSize));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center = (int) (w / 2.f);
        Log.d("WalkProgress", "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);
        // Reserves the wider of border and stroke on every side. For example, a 300 by 300 view
        // with no padding and bw 15 gives size 270 and radius 135.
        float bw = Math.max(borderWidth, strokeWidth);
        int size = Math.min(w - getPaddingLeft() - getPaddingRight() - (int) bw * 2, h - getPaddingTop() - getPaddingBottom() - (int) bw * 2);
        radius = size / 2;

        centerPoint.set(w / 2, h / 2);
        // Grows the circle by bw/2 on each side. In the example above, arcRect is 285 px wide.
        arcRect.set(centerPoint.x - radius - bw / 2, centerPoint.y - radius - bw / 2, centerPoint.x + radius + bw / 2, centerPoint.y + radius + bw / 2);

        valueY = (centerPoint.y) + getTextHalfHeight(valuePaint);
        hintY = (centerPoint.y - radius * textOffsetRatio) + getTextHalfHeight(hintPaint);
        unitY = (centerPoint.y + radius * textOffsetRatio) + getTextHalfHeight(unitPaint);

        //进度条颜色
        progressPaint.setColor(progressColor);
        // 开启渐变
        if (useGradient) {
            // The gradient runs diagonally from the view's top-left corner to (w, h) and is
            // clamped beyond the ends. Once set as the shader, it takes the place of the solid
            // colour.
            LinearGradient gradient = new LinearGradient(0.0f, 0.0f, w, h, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            progressPaint.setShader(gradient);
        } else {
            progressPaint.setColor(progressColor);
        }
        Log.d("WalkProgress", "onSizeChanged: 控件大小 = (" + w + ", " + h + ")圆心坐标 = " + centerPoint.toString() + ";圆半径 = " + radius + ";圆的外接矩形 = " + arcRect.toString());

        // Truncates the half-width, then adds the margin. In the example above, 142 + 20 = 162 for
        // outerRadius, and with tickLength 40, innerRadius is 122.
        outerRadius = (int) (arcRect.width() / 2.0f) + tickMargin;
        innerRadius = outerRadius - tickLength;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Clamps only from above: maxValue 50 with an input of 80 animates to 1.0. Each call builds a
     * new animator from animFrom, and the value field itself is not assigned here.
     */
    public void setValue(float value) {
        float rawValue = value > maxValue ? maxValue : value;
        animator = ValueAnimator.ofFloat(animFrom, rawValue / maxValue);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.start();
    }

    public float getValue() {
        return value;
    }

    /**
     * Only stores the new maximum. Nothing is redrawn or re-animated until setValue is called.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * Rebuilds format as well, so the next onDraw uses the new precision.
     */
    public void setPrecision(int precision) {
        this.precision = precision;
        this.format = buildFormat(precision);
    }

    public int getPrecision() {
        return precision;
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    public long getAnimTime() {
        return animTime;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    public CharSequence getUnit() {
        return unit;
    }
}
