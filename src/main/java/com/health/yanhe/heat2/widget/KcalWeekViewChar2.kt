/*
 * Draws a seven-day chart of per-day ranges from HeatBean points: horizontal grid lines with
 * right-side labels, a vertical slider line, and a filled strip along the bottom that rises into a
 * hump under a round knob, with the day labels above it. onSizeChanged lays out the day columns
 * (startX, pointSpacing, endX). onDraw, drawBreathBars and onTouchEvent all use that layout to
 * turn a point's index into an x position, day i sitting at startX + i * pointSpacing. Dragging
 * below chartTop moves sliderX, and onTouchEvent picks the non-hold point under the slider,
 * updates selectedIndex, calls the listeners and invalidates. onDraw then redraws with that day
 * highlighted, and on release the slider is clamped to the column range and snapped onto the
 * chosen day.
 */
package com.health.yanhe.heat2.widget

import health.HeatBean
import app.helper.DensityUtils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.health.yanhe.doctornew.R

import java.util.ArrayList

class KcalWeekViewChar2 constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * The three values differ only in alpha (0x00, 0xFF, 0x66); drawBreathBars paints the selected
     * day with the opaque one and every other day with the 0x66 one.
     */
    val COLOR_00FF506F = 0x00FF8800
    val COLOR_ffFF506F = 0xFFFF8800.toInt()
    val COLOR_66FF506F = 0x66FF8800

    /**
     * Touch handling sets this to -1 when the slider is not over a non-hold point, and
     * drawBreathBars highlights the bar whose index equals it.
     */
    private var selectedIndex = 0  // 选中的 index
    /**
     * Re-evaluated on DOWN and on every MOVE, so a finger that moves above chartTop stops dragging
     * and hands the gesture back to the parent.
     */
    private var isSliding = false

    /**
     * pointSpacing and stepWidth are set to the same column gap in onSizeChanged; startX is the x
     * of day 0 and endX the x of the last day.
     */
    private var pointSpacing = 0f
    private var stepWidth = 0f
    private var startX = 0f
    private var endX = 0f

    /**
     * onPointSelectedListener receives null whenever the selection is cleared.
     */
    private var onPointSelectedListener: ((HeatBean?) -> Unit)? = null
    private var onTimeListener: ((Long) -> Unit)? = null
    private var onTimeIndexListener: ((Int) -> Unit)? = null

    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * X of the slider line, the hump and the knob; it follows the finger while dragging and is
     * clamped and snapped on release.
     */
    private var sliderX = 0f

    /**
     * The label count fixes the number of columns: seven labels give six gaps between startX and
     * endX.
     */
    private var weekLabels = arrayOf(
        context.getString(R.string.week_one),
        context.getString(R.string.week_two),
        context.getString(R.string.week_thr),
        context.getString(R.string.week_four),
        context.getString(R.string.week_fri),
        context.getString(R.string.week_sta),
        context.getString(R.string.week_sun),
    )
    /**
     * One label per grid line, top to bottom; the count also sets the divisor of stepX.
     */
    private var yLabels = Array(5) { "" }
    /**
     * Each HeatBean's index picks its day column; entries with isHold true get no bar and can only
     * report a timestamp on touch.
     */
    private var points: ArrayList<HeatBean> = ArrayList()

    /**
     * Radius of the knob, and the unit from which the hump's width and height are built.
     */
    private val dotRadius = DensityUtils.dpToPx(12f)
    /**
     * chartTop is the top grid line and chartTop + chartHeight the bottom one; adding bottomMargin
     * gives the strip baseline where the knob's centre sits.
     */
    private var chartTop = DensityUtils.dpToPx(26f)
    private var chartHeight = DensityUtils.dpToPx(160f)
    private var bottomMargin = DensityUtils.dpToPx(50f)
    private var secondLabelOffset = DensityUtils.dpToPx(18f)
    private var leftMargin = DensityUtils.dpToPx(16f)
    private var rightMargin = DensityUtils.dpToPx(44f)
    /**
     * Vertical gap between grid lines, fixed at construction: 160dp / (5 - 1) = 40dp, so the five
     * lines span exactly chartHeight.
     */
    private var stepX = chartHeight / (yLabels.size - 1)

    private val dashWidth = DensityUtils.dpToPx(4f)
    private val dashGap = DensityUtils.dpToPx(4f)
    /**
     * A value v is placed at chartTop + (1 - v / maxValue) * chartHeight, so v = 100 lands on the
     * top line, v = 0 on the bottom line, and v = 75 lands 40dp below chartTop.
     */
    private var maxValue = 100f

    /**
     * Reused on every draw rather than allocated; centerPoint is a var because onDraw rebinds it.
     */
    private val leftPoint = Point()
    private val midPoint = Point()
    private val leftControlNear = Point()
    private val leftControlFar = Point()
    private var centerPoint = Point()
    private val rightPoint = Point()
    private val rightControlNear = Point()
    private val rightControlFar = Point()

    private var selectedTimestamp: Long = -1L

    /**
     * Configured once in init and reused by onDraw, which changes paintXText's colour per label
     * and paintGradientLine's shader per frame.
     */
    private lateinit var paintLine: Paint
    private var paintGradientLine: Paint
    private var paintNoGradientLine: Paint
    private var paintPolyShadow: Paint
    private var paintXText: Paint
    private var paintYText: Paint
    private var paintPolyline: Paint
    private var paintRound: Paint
    private var paintBessel: Paint
    /**
     * Reused for the strip outline and reset at the start of each draw.
     */
    private var curvePath: Path
    private lateinit var mHighLinePaint: Paint // 范围柱的画笔

    init {
        // Drawing for this view goes through a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val polyPath = Path()
        curvePath = Path()

        paintLine = Paint()
        paintLine.setStyle(Paint.Style.STROKE)
        paintLine.setStrokeWidth(DensityUtils.dpToPx(1f))
        paintLine.setColor(ContextCompat.getColor(context, R.color.color_line_fff0f0f0))

        paintGradientLine = Paint()
        paintGradientLine.style = Paint.Style.STROKE
        paintGradientLine.strokeWidth = DensityUtils.dpToPx(2f)

        paintNoGradientLine = Paint()
        paintNoGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine.strokeWidth = DensityUtils.dpToPx(2f)
        paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)

        paintPolyShadow = Paint()
        paintPolyShadow.style = Paint.Style.FILL_AND_STROKE
        paintPolyShadow.strokeWidth = 0f
        paintXText = Paint()
        paintXText.isAntiAlias = true
        paintXText.strokeWidth = DensityUtils.dpToPx(1f)
        paintXText.textSize = DensityUtils.dpToPx(12f)
        paintXText.textAlign = Paint.Align.CENTER
        paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)

        paintYText = Paint()
        paintYText.isAntiAlias = true
        paintYText.textSize = DensityUtils.dpToPx(12f)
        paintYText.strokeWidth = DensityUtils.dpToPx(1f)
        paintYText.textAlign = Paint.Align.RIGHT
        paintYText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)

        paintPolyline = Paint()
        paintPolyline.style = Paint.Style.FILL
        paintPolyline.strokeWidth = DensityUtils.dpToPx(2f)
        paintPolyline.isAntiAlias = true

        paintRound = Paint()
        paintRound.style = Paint.Style.FILL
        paintRound.isAntiAlias = true
        paintRound.color = ContextCompat.getColor(context, R.color.white)

        paintBessel = Paint()
        paintBessel.style = Paint.Style.FILL
        paintBessel.isAntiAlias = true
        paintBessel.color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)

        val redPointPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ffFF506F")
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        val greenPointPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        val whitePointPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        // Shared by every bar: drawBreathBars overwrites its colour and style per point, and the
        // 8dp round-capped stroke gives bars their width and rounded top.
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = COLOR_ffFF506F
            strokeWidth = DensityUtils.dpToPx(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        val greenLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = DensityUtils.dpToPx(2f)
            style = Paint.Style.FILL
        }
        val blueDashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
            style = Paint.Style.STROKE
        }
        val greenDashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
            style = Paint.Style.STROKE
        }
        val blueTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            color = 0x732E55F3
            style = Paint.Style.FILL
        }
        val greenTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            color = 0x735CE4AF
            style = Paint.Style.FILL
        }
    }

    /**
     * Layers are painted in this order: grid, slider line, bars, strip fill, knob, labels; each
     * later layer covers the earlier ones where they overlap.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in yLabels.indices) {
            val y = chartTop + stepX * i

            val text = yLabels[i].toString()
            canvas.drawLine(leftMargin, y, viewWidth - rightMargin, y, paintLine)
            val fontMetrics = paintYText.fontMetrics
            // Shifts each label's baseline down by a quarter of the font height so the text sits
            // roughly centred on its grid line.
            val baseLineOffset = (fontMetrics.bottom - fontMetrics.top) / 4
            canvas.drawText(text, viewWidth - leftMargin, y + baseLineOffset, paintYText)
        }
        // The shader depends on sliderX, so it is rebuilt every frame; the stops make the line
        // brightest 37% of the way down and fainter at both ends.
        if (stepX > 0) {
            paintGradientLine.shader = LinearGradient(
                sliderX, chartTop, sliderX, chartTop + chartHeight,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.kcal_point_40),
                    ContextCompat.getColor(context, R.color.kcal_point_100),
                    ContextCompat.getColor(context, R.color.kcal_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )
            val start = chartTop
            val end = chartTop + chartHeight
            canvas.drawLine(sliderX, start, sliderX, end, paintGradientLine)
        }

        // Only points with isHold false get a bar.
        drawBreathBars(canvas, points.filter { !it.isHold })

        // 分段三阶贝塞尔曲线绘制
        leftPoint.set((sliderX - dotRadius * 3).toInt(), (chartTop + chartHeight + bottomMargin).toInt())
        // The hump starts and ends 3 * dotRadius either side of the slider on the baseline and
        // peaks at sliderX, 1.25 * dotRadius above the baseline.
        midPoint.set(sliderX.toInt(), (chartTop + chartHeight + bottomMargin - dotRadius - dotRadius / 4).toInt())
        // centerPoint becomes the same object as midPoint, so the right-hand curve starts exactly
        // at the peak.
        centerPoint = midPoint
        rightPoint.set((sliderX + dotRadius * 3).toInt(), (chartTop + chartHeight + bottomMargin).toInt())

        // 控制点
        leftControlNear.set((leftPoint.x + dotRadius + dotRadius / 4).toInt(), leftPoint.y)
        // Each control point shares the y of its nearby anchor, so the curve leaves the baseline
        // flat, crosses the peak flat and lands flat again, giving a smooth bump.
        leftControlFar.set((midPoint.x - dotRadius - dotRadius / 2).toInt(), midPoint.y)
        rightControlNear.set((centerPoint.x + dotRadius + dotRadius / 2).toInt(), centerPoint.y)
        rightControlFar.set((rightPoint.x - dotRadius - dotRadius / 4).toInt(), rightPoint.y)

        // ------ 填充⼤⾯积背景 ------
        val path = curvePath
        path.reset()
        // The outline runs along the baseline from the left edge, over the hump, to the right
        // edge, then down to the view bottom and back, so the whole strip below the baseline plus
        // the bump is filled.
        path.moveTo(0f, chartTop + chartHeight + bottomMargin)
        path.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
        path.cubicTo(
            leftControlNear.x.toFloat(), leftControlNear.y.toFloat(),
            leftControlFar.x.toFloat(), leftControlFar.y.toFloat(),
            midPoint.x.toFloat(), midPoint.y.toFloat()
        )
        path.cubicTo(
            rightControlNear.x.toFloat(), rightControlNear.y.toFloat(),
            rightControlFar.x.toFloat(), rightControlFar.y.toFloat(),
            rightPoint.x.toFloat(), rightPoint.y.toFloat()
        )
        path.lineTo(viewWidth, chartTop + chartHeight + bottomMargin)
        path.lineTo(viewWidth, viewHeight)
        path.lineTo(0f, viewHeight)
        path.close()
        // The fill is drawn before the knob so the knob sits on top of the hump.
        canvas.drawPath(path, paintBessel)

        // ------ 圆点 ------
        canvas.drawCircle(
            sliderX,
            chartTop + chartHeight + bottomMargin,
            dotRadius,
            paintRound
        )

        weekLabels.forEachIndexed { i, label ->
            val x = startX + stepWidth * i
            val dist = kotlin.math.abs(x - sliderX)

            val baseY = chartTop + chartHeight + bottomMargin - DensityUtils.dpToPx(16f)
            // Only the label within half a column of the slider is lifted: at dist 0 it rises 8dp,
            // at a quarter column 6dp, and just under half a column a little over 4dp.
            val y = if (dist < stepWidth / 2) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                val lift = DensityUtils.dpToPx(8f)
                // 越靠近滑块，文字抬得越高
                baseY - (1 - dist / stepWidth) * lift
            } else {
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
                baseY
            }
            canvas.drawText(label, x, y, paintXText)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        startX = leftMargin + (paintXText.measureText(weekLabels[0]) / 2)
        endX = viewWidth - leftMargin - (paintYText.measureText(yLabels[0]) * 1.5f)
        // With startX = 20 and endX = 320 the gap is 300 / 6 = 50, so day 3 sits at x = 170.
        stepWidth = (endX - startX) / (weekLabels.size - 1)
        pointSpacing = stepWidth
        // After a resize the slider is placed back on the day at selectedIndex, or on the first
        // day when nothing is selected.
        sliderX = startX + pointSpacing * selectedIndex.coerceAtLeast(0)
    }

    /**
     * Always returns true so the view keeps receiving the whole gesture; moves select only on a
     * near-exact hit, while release uses a wider half-column window and snaps.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isSliding = event.y > chartTop
                if (isSliding) {
                    // Stops a scrolling parent from taking over the drag once it starts below
                    // chartTop.
                    parent.requestDisallowInterceptTouchEvent(true)

                }
            }

            MotionEvent.ACTION_MOVE -> {
                isSliding = event.y > chartTop
                if (isSliding) {
                    // The slider follows the finger freely here; clamping to [startX, endX]
                    // happens only on release.
                    sliderX = event.x
                    var closestPoint: HeatBean? = null
                    var minDeltaX = Int.MAX_VALUE.toFloat()
                    for (point in points.filter { !it.isHold }) {
                        val pointX = startX + point.index * pointSpacing
                        val delta = kotlin.math.abs(pointX - sliderX)
                        // While moving, a point is chosen only when the slider is within 4dp of
                        // its column; with `<=` a later point in the list wins a tie.
                        if (delta < DensityUtils.dpToPx(4f) && delta <= minDeltaX) {
                            minDeltaX = delta
                            closestPoint = point
                        }
                    }
                    if (closestPoint != null) {
                        selectedIndex = closestPoint.index

                        onPointSelectedListener?.invoke(closestPoint)
                        onTimeListener?.invoke(closestPoint.dayTimestamp)
                        onTimeIndexListener?.invoke(closestPoint.index)

                    } else {
                        // Over a hold day no point is selected, but a hold point within half a
                        // column still reports its timestamp through onTimeListener.
                        points.filter { it.isHold }.forEach {
                            val pointX = startX + it.index * pointSpacing
                            val delta = kotlin.math.abs(pointX - sliderX)
                            if (delta < pointSpacing / 2) {
                                onTimeListener?.invoke(it.dayTimestamp)
                            }
                        }
                        // Clears the highlight; drawBreathBars then draws every bar at the 0x66
                        // alpha.
                        selectedIndex = -1
                        onPointSelectedListener?.invoke(null)
                    }
                    invalidate()
                } else {
                    // A finger above chartTop gives the gesture back to the parent.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                Log.d("guowtest", "isSlider up  $isSliding  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)
                // Keeps the slider inside the column range, e.g. a release at x = 5 with startX =
                // 20 puts it back on day 0.
                if (sliderX < startX) {
                    sliderX = startX
                    invalidate()
                }
                if (sliderX > endX) {
                    sliderX = endX
                    invalidate()
                }

                var closestPoint: HeatBean? = null
                var minDeltaX = Int.MAX_VALUE.toFloat()
                for (point in points.filter { !it.isHold }) {
                    val pointX = startX + point.index * pointSpacing
                    val delta = kotlin.math.abs(pointX - sliderX)
                    // On release the window widens to half a column, so a slider 24 units from a
                    // column with a 50-unit gap still picks that day.
                    if (delta < pointSpacing / 2 && delta <= minDeltaX) {
                        minDeltaX = delta
                        closestPoint = point
                    }
                }
                if (closestPoint != null) {
                    selectedIndex = closestPoint.index

                    onPointSelectedListener?.invoke(closestPoint)
                    onTimeListener?.invoke(closestPoint.dayTimestamp)
                    onTimeIndexListener?.invoke(closestPoint.index)
                    // Snaps the slider onto the column of the chosen day.
                    sliderX = startX + pointSpacing * selectedIndex
                    invalidate()
                } else {
                    // As during MOVE, a nearby hold point only reports its timestamp.
                    points.filter { it.isHold }.forEach {
                        val pointX = startX + it.index * pointSpacing
                        val delta = kotlin.math.abs(pointX - sliderX)
                        if (delta < pointSpacing / 2) {
                            onTimeListener?.invoke(it.dayTimestamp)
                        }
                    }
                    // Without a hit the slider stays where it was released and the selection is
                    // cleared.
                    selectedIndex = -1
                    onPointSelectedListener?.invoke(null)
                }
            }
        }
        return true
    }


    /**
     * 绘制每天的范围柱
     */
    private fun drawBreathBars(canvas: Canvas, datas: List<HeatBean>) {
        // An empty list draws nothing.
        if (datas.isEmpty()) {
            return
        }

        for (d in datas) {
            // 当前点为高亮点，设置颜色
            if (d.index == selectedIndex) {
                mHighLinePaint.color = COLOR_ffFF506F
            } else {
                mHighLinePaint.color = COLOR_66FF506F
            }
            // When min and max are equal there is no range to draw, so a 4dp dot marks the single
            // value instead.
            if (d.breathMax == d.breathMin) {
                // 只有一个点，画圆点

                mHighLinePaint.style = Paint.Style.FILL
                // Example: index 2 with breathMax 50 gives x = startX + 2 * pointSpacing and y =
                // chartTop + 80dp.
                val cx = startX + d.index * pointSpacing
                val monthHeight =
                    chartTop + (1 - d.breathMax / maxValue) * chartHeight
                val cy = monthHeight
                val radius = DensityUtils.dpToPx(4f)


                canvas.drawCircle(cx, cy, radius, mHighLinePaint)
            } else {

                // Both branches set the style because mHighLinePaint is shared across points.
                mHighLinePaint.style = Paint.Style.FILL_AND_STROKE

                // The clip limits the round-capped stroke to its column and the value range; save
                // and restore keep it from affecting later drawing.
                canvas.save()
                // Compute clip bounds
                val left =
                    (startX + d.index * pointSpacing - DensityUtils.dpToPx(4f)).toInt()
                // The top edge sits 4dp above the max value, half the 8dp stroke width, so the
                // rounded cap at the top stays visible.
                val top =
                    (chartTop + (1 - d.breathMax / maxValue) * chartHeight - DensityUtils.dpToPx(4f)).toInt()
                val right =
                    (startX + d.index * pointSpacing + DensityUtils.dpToPx(4f)).toInt()
                // The bottom edge sits exactly at the min value, so the cap below it is cut flat;
                // e.g. max 80 and min 40 give a bar from chartTop + 32dp to chartTop + 96dp.
                val bottom =
                    (chartTop + (1 - d.breathMin / maxValue) * chartHeight).toInt()
                canvas.clipRect(Rect(left, top, right, bottom))

                // Draw the range line inside the clip
                val x = startX + d.index * pointSpacing
                val maxMonthHeight =
                    chartTop + (1 - d.breathMin / maxValue) * chartHeight
                val minMonthHeight =
                    chartTop + (1 - d.breathMax / maxValue) * chartHeight
                val y0 = maxMonthHeight
                val y1 = minMonthHeight
                canvas.drawLine(x, y0, x, y1, mHighLinePaint)
                // Undoes the clip set for this bar before the next point is drawn.
                canvas.restore()

            }

        }
    }

    /**
     * Receives the day index each time a non-hold point is chosen, during a drag or on release.
     */
    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        onTimeIndexListener = l
    }

    /**
     * Receives the timestamp of the chosen point, or of any hold point within half a column of the
     * slider.
     */
    fun setOnxTimeListener(l: (Long) -> Unit) {
        onTimeListener = l
    }
}
