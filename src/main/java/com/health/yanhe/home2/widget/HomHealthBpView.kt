/*
 * Draws a blood-pressure chart. For each reading it places a pulse bar, a high-pressure dot and a
 * low-pressure dot at the centre of that reading's column, and it joins consecutive readings with
 * a high line and a low line. setData stores the list and derives the value ranges and the column
 * width. onSizeChanged recomputes the column width from the laid-out width. Both invalidate, so
 * onDraw repaints, with larger values drawn higher within chartHeight.
 */
package com.health.yanhe.home2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import app.helper.DensityUtils

/**
 * 血压图：心率柱、高低压点及其连线
 */
class HomHealthBpView : View {

    private lateinit var mHighLinePaint: Paint//高压色
    private lateinit var mLowLinePaint: Paint//低压
    private lateinit var mHighCirclePaint: Paint//高压线点
    private lateinit var mLowCirclePaint: Paint//低压线点
    private lateinit var mPlusPaint: Paint//心跳线
    /**
     * Readings in draw order; each item's index, not its list position, picks its column.
     */
    private var pressures: ArrayList<VBloodPressure> = ArrayList()
    private val width1 = DensityUtils.dpToPx(26f)
    private val dashOn: Float = DensityUtils.dpToPx(4f)
    private val dashOff: Float = DensityUtils.dpToPx(4f)
    /**
     * Vertical extent of every mapping: a value equal to the range maximum lands at y 0, and one
     * equal to the minimum lands at chartHeight.
     */
    private var chartHeight = DensityUtils.dpToPx(120f)//柱状图高度 -- min
    private var xOffset = DensityUtils.dpToPx(0f) //左右留边 -- min
    /**
     * Width of one column in pixels; a reading's x is the centre of its index column, e.g. width
     * 700 with 7 columns gives 100, so index 2 sits at (200 + 300) / 2 = 250.
     */
    private var columnWidth = 0f//计算图宽度
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Every constructor replaces this with 7, and setData replaces it with the list size; only the
     * columnWidth calculation reads it.
     */
    private var pressureCount = DensityUtils.dpToPx(18f).toInt()

    constructor(context: Context) : super(context) {
        pressureCount = 7
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        pressureCount = 7
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        pressureCount = 7
        initPaints()
    }


    /**
     * Every constructor must call this, because onDraw would throw on a lateinit paint that was
     * never assigned.
     */
    fun initPaints() {
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = "#FF2E55F3".toColorInt()
            strokeWidth = DensityUtils.dpToPx(2f)
            style = Paint.Style.FILL
        }
        mLowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = "#FF5CE4AF".toColorInt()
            strokeWidth = DensityUtils.dpToPx(2f)
            style = Paint.Style.FILL
        }
        //虚线
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            style = Paint.Style.STROKE
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            style = Paint.Style.STROKE
        }

        mHighCirclePaint = Paint()
        mHighCirclePaint.isAntiAlias = true
        mHighCirclePaint.color = "#FF2E55F3".toColorInt()
        mHighCirclePaint.style = Paint.Style.FILL
        mHighCirclePaint.strokeWidth = DensityUtils.dpToPx(8f)
        mHighCirclePaint.strokeCap = Paint.Cap.ROUND
        mLowCirclePaint = Paint().apply {
            isAntiAlias = true
            color = "#FF5CE4AF".toColorInt()
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }

        Paint().apply {
            isAntiAlias = true
            color = "#FFffffff".toColorInt()
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        // Wide round-capped stroke, so each pulse line renders as a rounded bar 18dp across.
        mPlusPaint = Paint().apply {
            isAntiAlias = true
            color = "#ffF0F6FF".toColorInt()
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(18f)
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Draws in three passes so later shapes cover earlier ones: pulse bars at the back, then
     * connecting lines, then dots on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //心跳
        for (p in pressures) {
            // A zero pulse gets no bar, but its two dots are still drawn below.
            if (p.pulse != 0) {
                // Example: with plusMin 0 and a highest pulse of 80 (plusMax 90), a pulse of 70
                // gives y = (1 - 70/90) * chartHeight, about 0.22 of the height from the top.
                val y = (1 - (p.pulse - plusMin).toFloat() / (plusMax - plusMin)) * chartHeight
                val x = xOffset + (columnWidth * p.index + columnWidth * (p.index + 1)) / 2
                // Every bar starts 9dp above the chart bottom and rises to the pulse's y.
                val yMirrored =  chartHeight- DensityUtils.dpToPx(9f)
                canvas.drawLine(x, yMirrored, x, y, mPlusPaint)
            }
        }
        // 相邻两点连线
        pressures.windowed(2) {
            if (it.size == 2) {
                // Example: a highest high of 140 and a lowest low of 80 give bpMax 160 and bpMin
                // 60, so a value of 140 maps to (1 - 80/100) * chartHeight, 0.2 of the height.
                var y1 =
                    (1 - (it[0].boundedHighPressureMin40 - bpMin).toFloat() / (bpMax - bpMin)) * chartHeight
                var y2 =
                    (1 - (it[1].boundedHighPressureMin40 - bpMin).toFloat() / (bpMax - bpMin)) * chartHeight
                val x1 = (columnWidth * it[0].index + columnWidth * (it[0].index + 1)) / 2
                val x2 = (columnWidth * it[1].index + columnWidth * (it[1].index + 1)) / 2
                canvas.drawLine(x1, y1, x2, y2, mHighLinePaint)
                y1 =
                    (1 - (it[0].boundedLowPressureMin40 - bpMin).toFloat() / (bpMax - bpMin)) * chartHeight
                y2 =
                    (1 - (it[1].boundedLowPressureMin40 - bpMin).toFloat() / (bpMax - bpMin)) * chartHeight
                canvas.drawLine(x1, y1, x2, y2, mLowLinePaint)
            }
        }
        for (p in pressures) {

            var y1 =
                (1 - (p.boundedHighPressureMin40 - bpMin).toFloat() / (bpMax - bpMin)) * chartHeight
            var x1 = xOffset + (columnWidth * p.index + columnWidth * (p.index + 1)) / 2
            var y2 =
                (1 - (p.boundedLowPressureMin40 - bpMin).toFloat() / (bpMax - bpMin)) * chartHeight

            // Both dots have a 4dp radius and share the column centre used by the pulse bar.
            canvas.drawCircle(x1, y1, DensityUtils.dpToPx(4f), mHighCirclePaint)
            canvas.drawCircle(x1, y2, DensityUtils.dpToPx(4f), mLowCirclePaint)
        }
    }

    /**
     * Recomputes columnWidth once the real width is known, since setData may have run before
     * layout while width was still 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // A count of 1 or 7 gives seven columns, so a single reading takes one seventh of the
        // width, not all of it; other counts divide the width evenly, and zero gives one
        // full-width column.
        if (pressureCount == 1 || pressureCount == 7) {
            columnWidth = viewWidth / 7
        } else {
            columnWidth = if (pressureCount != 0) {
                viewWidth / pressureCount
            } else {
                viewWidth
            }
        }
        invalidate()
    }

    /**
     * setData adds a 20-unit margin beyond the extreme readings, so their dots stay inside the
     * chart instead of on its edges.
     */
    var bpMax = 0//高压
    var bpMin = 0//低压
    /**
     * setData never sets plusMin, so it stays 0 unless a caller assigns it; plusMax gets the
     * highest pulse plus 10.
     */
    var plusMin = 0 //心跳
    var plusMax = 0
    /**
     * Replaces the readings and recomputes the ranges; the list must be non-empty, because maxOf
     * and minOf throw NoSuchElementException on an empty collection.
     */
    fun setData(value: List<VBloodPressure>) {
        pressureCount = value.size
        pressures.clear()
        pressures.addAll(value)
        bpMax = value.maxOf { p -> p.highPressure } + 20
        bpMin = value.minOf { p -> p.lowPressure } - 20
        plusMax = value.maxOf { p -> p.pulse } + 10
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        columnWidth = if (pressureCount == 1 || pressureCount == 7) {
            viewWidth / 7
        } else{
            if (pressureCount != 0) {
                viewWidth / pressureCount
            } else {
                viewWidth
            }
        }

        invalidate()
    }
}
