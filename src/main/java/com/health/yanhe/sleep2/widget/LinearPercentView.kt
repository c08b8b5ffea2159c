/*
 * Draws one horizontal bar that splits its width among deep, light, eye and wake sleep, in
 * proportion to each value over total(). The parts are laid out in that order from left to right,
 * and any zero value is skipped. Each part is a thick round-capped line in its own color. A clip
 * rectangle around each part decides whether the cap past its ends shows, so only the outer ends
 * of the whole bar can come out rounded. onSizeChanged sets the drawing width and height that
 * onDraw reads, and setData stores the item and asks for a redraw.
 */
package com.health.yanhe.sleep2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.helper.DensityUtils
import sleep.SleepChartItem
import app.util.MiscHelpers

class LinearPercentView : View {

    private lateinit var linePaint: Paint

    private val lineWidth = DensityUtils.dp(4f)
    private var drawWidth = 0f
    private var drawHeight = 0f

    /**
     * Assigning this property directly does not redraw the view; setData also calls invalidate.
     */
    var sleepData: SleepChartItem? = null

    /**
     * These are ARGB colors written as Long literals, because values with the top bit set do not
     * fit in an Int; each use converts them with toInt().
     */
    val color_deep = 0xFF9338F5
    val color_light = 0xFFC74AE0
    val color_eys = 0xFFF792FF
    val color_wake = 0xFFFFB808

    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaint()
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        initPaint()
    }

    private fun initPaint() {
        linePaint = MiscHelpers.createFlaggedPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = color_deep.toInt()
            // A stroke of 8 dp gives the round caps a radius of 4 dp, which is why every clip
            // extension and edge margin below is 4 dp.
            strokeWidth = DensityUtils.dp(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Segments start 4 dp in so the left cap of the first segment stays inside the view,
        // matching the 4 dp that drawWidth leaves on each side.
        var currentX = DensityUtils.dp(4f)
        sleepData?.apply {
            if (deepSleep != 0) {
                //draw deepSleep
                linePaint.color = color_deep.toInt()
                // The clip starts at the segment start, moved 4 dp left when this is the first
                // segment drawn so its rounded left cap shows. It ends at the segment end, moved 4
                // dp right only when the round-end check is true; otherwise the cap is cut off
                // flat where the next segment begins.
                val leftExtra = if (deepSleep != 0) -DensityUtils.dp(4f) else 0f
                val rightExtra = if (roundDeepEnd()) DensityUtils.dp(4f) else 0f
                canvas.save()
                // Example: with drawWidth 300, deepSleep 2 and total() 8, the segment is 75 px
                // long, from currentX to currentX + 75.
                canvas.clipRect(currentX + leftExtra, drawHeight, currentX + drawWidth * deepSleep / total() + rightExtra, 0f)
                canvas.drawLine(currentX, drawHeight / 2, currentX + drawWidth * deepSleep / total(), drawHeight / 2, linePaint)
                // The next segment starts exactly where this one ends, so the segments touch with
                // no gap.
                currentX += (drawWidth * deepSleep / total())
                canvas.restore()
            }
            if (lightSleep != 0) {
                //draw lightSleep
                linePaint.color = color_light.toInt()
                // The left cap shows here only when no deep segment was drawn before this one.
                val leftExtra = if (deepSleep == 0) -DensityUtils.dp(4f) else 0f
                val rightExtra = if (roundLightEnd()) DensityUtils.dp(4f) else 0f
                canvas.save()
                canvas.clipRect(currentX + leftExtra, drawHeight, currentX + drawWidth * lightSleep / total() + rightExtra, 0f)
                canvas.drawLine(currentX, drawHeight / 2, currentX + drawWidth * lightSleep / total(), drawHeight / 2, linePaint)
                currentX += (drawWidth * lightSleep / total())
                canvas.restore()
            }
            if (eyeSleep != 0) {
                //draw eyeSleep
                linePaint.color = color_eys.toInt()
                val leftExtra = if (deepSleep + lightSleep == 0) -DensityUtils.dp(4f) else 0f
                val rightExtra = if (wake == 0) DensityUtils.dp(4f) else 0f
                canvas.save()
                canvas.clipRect(currentX + leftExtra, drawHeight, currentX + drawWidth * eyeSleep / total() + rightExtra, 0f)
                canvas.drawLine(currentX, drawHeight / 2, currentX + drawWidth * eyeSleep / total(), drawHeight / 2, linePaint)
                currentX += (drawWidth * eyeSleep / total())
                canvas.restore()
            }
            if (wake != 0) {
                //draw wake
                linePaint.color = color_wake.toInt()
                val leftExtra = if (deepSleep + lightSleep + eyeSleep == 0) -DensityUtils.dp(4f) else 0f
                val rightExtra = if (roundWakeEnd) DensityUtils.dp(4f) else 0f
                canvas.save()
                canvas.clipRect(currentX + leftExtra, drawHeight, currentX + drawWidth * wake / total() + rightExtra, 0f)
                canvas.drawLine(currentX, drawHeight / 2, currentX + drawWidth * wake / total(), drawHeight / 2, linePaint)
                // Wake is always the last segment, so currentX is not advanced.
                canvas.restore()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Takes 4 dp off each side to match the 4 dp start offset and the cap radius.
        this.drawWidth = (width - DensityUtils.dp(8f))
        this.drawHeight = height.toFloat()
    }

    fun setData(bean: SleepChartItem) {
        this.sleepData = bean
        invalidate()
    }

}
