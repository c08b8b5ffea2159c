/*
 * Draws a circular heart-rate gauge: a full background ring, a centred value and unit label, a
 * gradient progress arc starting at twelve o'clock, and a white dot at the arc's end. The
 * constructors set up paints and dp-based sizes, onSizeChanged builds a measured arc and a tick
 * rectangle, and onDraw repaints everything from rate, text1 and text2. The size fields are
 * static, so all instances write to and read the same values. Each setter stores its value and
 * calls postInvalidate, so the next draw picks it up.
 */
package com.health.yanhe.views;

import app.util.WatchHelpers;

import drawing.TextBaseline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.health.yanhe.doctornew.R;

import app.helper.DensityUtils;

public class HartRateView extends View {
    /**
     * Static and shared by every instance: each constructor sets it to 50dp, onSizeChanged
     * overwrites it with half the smaller side, and onDraw uses its own local copy instead.
     */
    public static int radius;
    public static int strokeWidth;
    public String text1 = "-- ";
    public String text2 = "bpm";
    public Paint bgPaint;
    public Paint textPaint;
    public Paint progressPaint;
    public Paint dotPaint;
    public Path arcPath;
    public Path tickPath;
    public RectF arcRect;
    public PathMeasure pathMeasure;
    /**
     * Fraction of the gauge filled; onDraw sweeps rate*225 degrees, so 1 gives a 225-degree arc,
     * and values are not clamped.
     */
    public float rate = 0;
    public static int tickWidth;
    public static int maxStrokeWidth;


    public HartRateView(Context context) {
        super(context);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        arcPath = new  Path();
        new Path();
        tickPath = new Path();
        new Path();
        arcRect = new RectF();
        textPaint = new Paint();

        // Built by WatchHelpers.createNewPaint from textPaint, then set to white with
        // anti-aliasing for the end dot.
        dotPaint = WatchHelpers.createNewPaint(textPaint,true);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        pathMeasure = new PathMeasure();

        radius = DensityUtils.dp2px(this.getContext(), 50);
        strokeWidth = DensityUtils.dp2px(this.getContext(), 12);
        tickWidth =  DensityUtils.dp2px(this.getContext(), 2);
        maxStrokeWidth = DensityUtils.dp2px(this.getContext(), 33333);
        textPaint.setTextSize(DensityUtils.dp2px(this.getContext(), 20F));

        // onDraw sets this paint back to strokeWidth before the progress arc is drawn.
        progressPaint.setStrokeWidth(maxStrokeWidth);
        bgPaint.setStrokeWidth(strokeWidth);
    }

    public HartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        arcPath = new Path();
        new Path();
        tickPath = new Path();
        new Path();
        arcRect = new RectF();
        textPaint = new Paint();

        dotPaint = WatchHelpers.createNewPaint(textPaint,true);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        pathMeasure = new PathMeasure();

        radius = DensityUtils.dp2px(this.getContext(), 50);
        strokeWidth = DensityUtils.dp2px(this.getContext(), 12);
        tickWidth =  DensityUtils.dp2px(this.getContext(), 2);
        maxStrokeWidth = DensityUtils.dp2px(this.getContext(), 33333);
        textPaint.setTextSize(DensityUtils.dp2px(this.getContext(), 20F));

        progressPaint.setStrokeWidth(maxStrokeWidth);
        bgPaint.setStrokeWidth(strokeWidth);
    }


    public HartRateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(getResources().getColor(R.color.hart_bg_color));
        arcPath = new Path();
        new Path();
        tickPath = new Path();
        new Path();
        arcRect = new RectF();
        textPaint = new Paint();

        dotPaint = WatchHelpers.createNewPaint(textPaint,true);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        pathMeasure = new PathMeasure();

        radius = DensityUtils.dp2px(this.getContext(), 50);
        strokeWidth = DensityUtils.dp2px(this.getContext(), 12);
        tickWidth =  DensityUtils.dp2px(this.getContext(), 2);
        maxStrokeWidth = DensityUtils.dp2px(this.getContext(), 33333);
        textPaint.setTextSize(DensityUtils.dp2px(this.getContext(), 20F));

        progressPaint.setStrokeWidth(maxStrokeWidth);
        bgPaint.setStrokeWidth(strokeWidth);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller side, so the square fits inside the view; a 300x200 view gives radius
        // 100.
        radius = Math.min(getWidth(), getHeight())/2;
        arcRect.set(getWidth() / 2 - radius, getHeight() / 2 - radius,
                getWidth()/2+ radius, getHeight()/2+ radius);
        // Adds a 355-degree arc, starting at three o'clock, on the square centred in the view,
        // then hands the path to pathMeasure.
        arcPath.addArc(arcRect ,0,355);
        pathMeasure.setPath(arcPath, false);
        // A tickWidth by strokeWidth rectangle anchored at the origin.
        tickPath.addRect(0,0, tickWidth,strokeWidth, Path.Direction.CW);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This local value shadows the static field; the drawn shapes sit in a 2*radius square
        // anchored at the top-left, not centred in the view.
        int radius = Math.min(getWidth(), getHeight())/2;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(getResources().getColor(R.color.circle_hartrate_pink));
        // Insetting by strokeWidth/2 keeps the whole stroke inside that square; with radius 100
        // and a 12px stroke the oval spans 6 to 194.
        canvas.drawArc(strokeWidth/2, strokeWidth/2, radius*2-strokeWidth/2, radius*2-strokeWidth/2, -90, 360,false, bgPaint);

        progressPaint.setShader(null);
        int textsize1 = DensityUtils.dp2px(this.getContext(), 25F);
        int textsize2 = DensityUtils.dp2px(this.getContext(), 15F);
        int radiusV4 = DensityUtils.dp2px(this.getContext(), 3F);
        textPaint.setTextSize(textsize1);
        textPaint.setColor(-14935012);
        Paint.FontMetrics fm;
        fm = textPaint.getFontMetrics();
        float textWith_ = textPaint.measureText(text1);
        // The value text is centred on radius and nudged 3dp right, with its baseline from
        // TextBaseline.centered above the middle; the unit text below sits just under the middle.
        canvas.drawText(text1, radius - textWith_ / 2 + radiusV4 , TextBaseline.centered(fm.descent, fm.ascent, 2.0F, radius + radiusV4 - textsize1 / 2), textPaint);
        textPaint .setColor(-7697777);
        textPaint .setTextSize(textsize2);
        float textWith1 = textPaint .measureText(text2);
        fm = textPaint.getFontMetrics();
        canvas.drawText(text2, radius - textWith1 / 2 , TextBaseline.centered(fm.descent, fm.ascent, 2.0F, radius + textsize2 / 2 + radiusV4), textPaint );



        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setShader(null);
        // Vertical gradient from the view's bottom edge to its top, rebuilt on every draw.
        Shader linearGradient = new LinearGradient(0,getHeight(),0,0,0xFFFC6987,0xFFFCABBC,Shader.TileMode.CLAMP);
        progressPaint.setShader(linearGradient);
        progressPaint.setStrokeWidth(strokeWidth);

        // Starts at -90 degrees (twelve o'clock) and runs clockwise; rate 0.4 sweeps 90 degrees
        // and ends at three o'clock.
        canvas.drawArc(strokeWidth/2, strokeWidth/2, radius*2-strokeWidth/2, radius*2-strokeWidth/2, -90, rate*225,false, progressPaint);
        // Holds degrees, converted with Math.toRadians below; the dot is placed 1.5 degrees behind
        // the arc end.
        float radians = (float) (rate*225-90f-1.5f);
        // Point on the stroke's centre line, radius - strokeWidth/2 from the centre; for rate 0
        // the angle is -91.5 degrees, just left of the top.
        float x = (float) ((radius-strokeWidth/2) * Math.cos(Math.toRadians(radians)));
        float y = (float) ((radius-strokeWidth/2) * Math.sin(Math.toRadians(radians)));
        canvas.drawCircle(radius+x,radius+y,DensityUtils.dp2px(this.getContext(), 5),dotPaint);

    }

    /**
     * Any float is accepted; postInvalidate lets this be called off the UI thread.
     */
    public void setRate(float rate) {
        this.rate = rate;
        postInvalidate();
    }

    public void setText1(String text1) {
        this.text1 = text1;
        postInvalidate();
    }

    public void setText2(String text2) {
        this.text2 = text2;
        postInvalidate();
    }


}
