/*
 * Draws a full background ring with two zero-sweep arcs in other paints on top, plus a large
 * centred text line with a smaller grey unit line below it. onSizeChanged insets the arc bounds by
 * half the 18dp stroke so the widest stroke stays inside the view. onDraw reads those bounds and
 * re-measures the text on every pass. The setters only store values and do not request a redraw.
 */
package com.health.yanhe.views;

import com.health.yanhe.App;
import drawing.TextBaseline;
import app.helper.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class WorkCharView extends View {
    public Paint progressPaint;
    public Paint secondaryPaint;
    public Paint backgroundPaint;
    public Paint textPaint;

    //第一个文字 大的
    public String text1 = "--";
    //单位
    public String unit = "Kcal";
    //大字体大小
    public int text1Size = AutoSizeUtils.dp2px(App.context, 20);

    public float strokeWidth;
    public float arcLeft;
    public float arcTop;
    public float arcRight;
    public float arcBottom;

    public WorkCharView(Context context) {
        super(context);
        init();
    }

    public WorkCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkCharView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xFF3D95F8); // 进度条颜色
        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setColor(0xFF70DAB2); // 第二层颜色
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0xFFF3F2F8); // 背景圆环颜色


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        progressPaint.setStyle(Paint.Style.STROKE); // 设置为画笔风格
        secondaryPaint.setStyle(Paint.Style.STROKE); // 设置为画笔风格
        backgroundPaint.setStyle(Paint.Style.STROKE); // 设置为画笔风格

        // This width sets the progress stroke and is also the inset used by onSizeChanged.
        strokeWidth = DensityUtils.dp2px(getContext(), 18); // 圆环宽度
        progressPaint.setStrokeWidth(strokeWidth); // 设置线段宽度

        secondaryPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 14)); // 第二层宽度
        backgroundPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 10)); // 背景宽度
    }

    public void setText1(String text1) {
        // Null or empty input falls back to "--", so onDraw always measures a non-null string.
        this.text1 = TextUtils.isEmpty(text1) ? "--" : text1;
    }


    public void setText1Size(int text1Size) {
        // The argument is taken in dp and stored in pixels, the same unit as the field default.
        this.text1Size = DensityUtils.dp2px(getContext(), text1Size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectF = new RectF(arcLeft, arcTop, arcRight, arcBottom);
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);

        // Start angles of -88 and -90 degrees lie near 12 o'clock, and both arcs are given a sweep
        // of 0 degrees.
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, -88, 0, false, secondaryPaint); // 第二层

        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, -90, 0, false, progressPaint);// 进度条，当前环

        // The 3dp shift is added to the big text's x and to both vertical references. The unit
        // text's x is not shifted.
        int measureSmall = DensityUtils.dp2px(getContext(), 3);
        int textSmall = DensityUtils.dp2px(getContext(), 13);
        textPaint.setTextSize(text1Size);
        textPaint.setColor(0xff1c1c1c);
        float centerX = getWidth() / 2; // 绘制圆心X
        float centerY = getHeight() / 2; // 绘制圆心Y
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics(); // 文字基线
        float keyTextWidth = textPaint.measureText(text1); // 字的宽度
        // The x position is centred plus 3dp. The vertical reference is built from centerY, so the
        // text sits mid-height.
        canvas.drawText(text1, centerX - keyTextWidth / 2 + measureSmall, TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, (centerY - text1Size / 2) + measureSmall), textPaint);

        // textPaint is shared by both text lines, so colour and size are set again here after the
        // big text.
        textPaint.setColor(0xff999999);
        textPaint.setTextSize(textSmall);
        keyTextWidth = textPaint.measureText(unit);
        // fontMetrics is taken again after the switch to 13dp.
        fontMetrics = textPaint.getFontMetrics();
        canvas.drawText(unit, centerX - keyTextWidth / 2, TextBaseline.centered(fontMetrics.descent, fontMetrics.ascent, 2, (centerY + textSmall / 2) + measureSmall), textPaint);

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insets by half the stroke so that stroke stays within the view. For example, 18dp at
        // density 3 is 54 px, giving an inset of 27 px.
        arcLeft = strokeWidth / 2; // 左
        arcTop = strokeWidth / 2; // 上
        arcRight = w - strokeWidth / 2; // 右
        arcBottom = h - strokeWidth / 2; // 下
    }

}
