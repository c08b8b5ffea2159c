/*
 * Extends the platform horizontal bar so that every setProgress call is also passed to one
 * listener, and writes a percent label in its centre. The bar and the label are independent: the
 * bar follows setProgress, and the text follows only setPercent.
 */
package com.health.yanhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Horizontal bar of a dial install: tells its listener of each progress value, and writes the
 * percent given by setPercent over the bar.
 */
class DialProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal) {

    fun interface OnProgressChangeListener {
        fun onProgressChange(progress: Int)
    }

    private var listener: OnProgressChangeListener? = null
    private var percent = 0f
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 12f * resources.displayMetrics.scaledDensity
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        this.listener = listener
    }

    /**
     * The listener runs after super, so the bar is already updated, but it gets the raw argument;
     * e.g. 150 on a max of 100 fills the bar but reports 150.
     */
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        listener?.onProgressChange(progress)
    }

    fun setPercent(percent: Float) {
        this.percent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text is centred vertically.
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        // The percent is truncated, not rounded: 99.9 shows as 99%.
        canvas.drawText("${percent.toInt()}%", width / 2f, y, textPaint)
    }
}
