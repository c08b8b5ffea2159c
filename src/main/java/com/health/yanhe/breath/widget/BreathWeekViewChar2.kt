/*
 * Draws a seven-day breath chart as a custom view. It shows horizontal grid lines with value
 * labels, one vertical bar per day from its clamped minimum to its maximum, a draggable slider
 * line whose round knob sits in a bump of the bottom band, and weekday labels that rise and darken
 * near the slider. onSizeChanged turns the view size into column geometry (chartStartX, chartEndX,
 * columnSpacing, dayWidth), which onDraw and onTouchEvent both read, so x positions only make
 * sense after the first layout. setData replaces the items and the selection; dragging moves
 * sliderX and, on release, snaps it to the nearest day whose isHold is false. Selection goes to
 * onItemSelectedListener as the item or null, and the day under the slider goes to
 * onxTimeChangedListener as its dayTimestamp.
 */
package com.health.yanhe.breath.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.health.yanhe.doctornew.R
import health.BreathBean
import app.helper.DensityUtils
import kotlin.math.abs

class BreathWeekViewChar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {

    // 使用十六进制颜色格式
    val COLOR_00FF506F = 0x001AB097  // ARGB: 全透明
    /**
     * Used for bars of every day other than selectedIndex: the same color as the opaque one, with
     * alpha 0x66.
     */
    val COLOR_66FF506F  = 0x661AB097 // ARGB: 半透明
    /**
     * 0xff1AB097 is above Int.MAX_VALUE, so Kotlin types the literal as Long; toInt keeps the same
     * 32 bits as the negative Int that Paint.color expects.
     */
    val COLOR_ffFF506F  = 0xff1AB097.toInt() // ARGB: 不透明

    /**
     * Set in onSizeChanged to the x of column 0: half the first weekday label's width right of
     * leftPadding, so that centred label starts exactly at the padding.
     */
    private var chartStartX = 0f    // 实际折线起始X坐标
    /**
     * x of the last column, and the right limit sliderX is clamped to on release.
     */
    private var chartEndX = 0f      // 实际折线结束X坐标
    private var labelSpacing = 0f
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var dayWidth = 0f
    private var columnSpacing = 0f
    /**
     * True while the finger is below topY; each move re-checks it to decide between dragging the
     * slider and handing the gesture back to the parent.
     */
    private var isSliding = false
    /**
     * BreathBean.index of the selected day, or -1 for none. The bar whose index equals it is drawn
     * opaque, and the slider is placed max(selectedIndex, 0) columns from chartStartX.
     */
    private var selectedIndex = 0
    private var lastSelectedId = 0L
    /**
     * Value that maps to topY: v is drawn at topY + chartHeight * (1 - v / 40), so 20 lands at
     * topY + 80dp and 0 on the bottom grid line.
     */
    private var maxValue = 40f

    /**
     * Gets the snapped item, or null when no day whose isHold is false is near the slider; fired
     * on every qualifying move event, not only when the selection changes.
     */
    var onItemSelectedListener: ((BreathBean?) -> Unit)? = null
    /**
     * Gets the dayTimestamp of the day under the slider, including days whose isHold is true,
     * which have no bar.
     */
    var onxTimeChangedListener: ((Long) -> Unit)? = null
    private var onxTimeIndexListener: ((Int) -> Unit)? = null

    /**
     * x of the slider line and knob in view pixels; it follows the finger freely while dragging
     * and is clamped and snapped on release.
     */
    private var sliderX = 0f

    /**
     * Knob radius, which also scales the bump: it spans 3 radii (36dp) on each side of the slider
     * and rises 1.25 radii (15dp).
     */
    private val pointRadius = DensityUtils.dpToPx(12f)

    /**
     * The grid runs from topY to topY + chartHeight, and the bottom band's baseline lies
     * bottomPadding lower, at 26 + 160 + 50 = 236dp.
     */
    private var topY = DensityUtils.dpToPx(26f)
    private var chartHeight = DensityUtils.dpToPx(160f)
    private var bottomPadding = DensityUtils.dpToPx(50f)
    private val xTextSpace = DensityUtils.dpToPx(18f)
    private val leftPadding = DensityUtils.dpToPx(16f)
    /**
     * Grid lines stop at viewWidth - rightPadding, which leaves room on the right for the value
     * labels.
     */
    private val rightPadding = DensityUtils.dpToPx(44f)


    /**
     * Reused every frame to build the bump path, so onDraw creates no new Point objects.
     */
    private val startPoint = Point()
    private val midPoint = Point()
    private val controlPointLeft = Point()
    private val controlPointRight = Point()
    /**
     * A var because onDraw points it at midPoint; both names then share one Point, the top of the
     * bump.
     */
    private var peakPoint = Point()
    private val endPoint = Point()
    private val secondControlPointLeft = Point()
    private val secondControlPointRight = Point()
    private var curvePath = Path()


    /**
     * Seven names, one per column: name i is drawn at chartStartX + i * columnSpacing, the same x
     * as a bar whose index is i.
     */
    private val weekLabels = arrayOf(
        context.getString(R.string.week_one),
        context.getString(R.string.week_two),
        context.getString(R.string.week_thr),
        context.getString(R.string.week_four),
        context.getString(R.string.week_fri),
        context.getString(R.string.week_sta),
        context.getString(R.string.week_sun)
    )
    /**
     * Grid labels from top to bottom. Five values give four gaps, so labelSpacing is 160dp / 4 =
     * 40dp.
     */
    private val yLabelValues = arrayOf(48, 38, 28, 18, 8)
    /**
     * Days to draw; setData replaces the whole list.
     */
    private var breathItems = arrayListOf<BreathBean>()

    private val paintLine: Paint

    private val paintNoGradientLine: Paint

    private val paintPolyShadow: Paint
    private val paintPolyline: Paint
    private val paintRound: Paint
    private val paintBessel: Paint
    private val paintXText: Paint
    private val paintYText: Paint
    /**
     * Shared by every bar. onDraw sets its color and style for each sample, and its 8dp stroke
     * with round caps turns a line into a rounded bar.
     */
    private val highLinePaint: Paint

    /**
     * Paints the slider line; onDraw rebuilds its shader every frame at the current sliderX.
     */
    private val paintGradientLine: Paint

    private val pointPaint2: Paint

    init {
        labelSpacing = chartHeight / (yLabelValues.size - 1)

        val dashIntervalDp = 4f
        val dashLengthDp = 4f

        val dashIntervalPx = DensityUtils.dpToPx(dashIntervalDp)
        val dashLengthPx = DensityUtils.dpToPx(dashLengthDp)

        setLayerType(LAYER_TYPE_SOFTWARE, null)


        var path = Path()
        curvePath = path


        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(1f)
            this.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }

        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE // 必须设置样式
            this.strokeWidth = DensityUtils.dpToPx(2f)
        }

        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE // 必须设置样式
            this.strokeWidth = DensityUtils.dpToPx(2f) // 线条宽度
            this.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }


        paintPolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = DensityUtils.dpToPx(0f)
        }

        paintXText = Paint().apply {
            isAntiAlias = true
            strokeWidth = DensityUtils.dpToPx(1f)
            textSize = DensityUtils.dpToPx(12f)
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }


        paintYText = Paint().apply {
            isAntiAlias = true
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            textAlign = Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }

        paintPolyline = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(2f)
        }

        paintRound = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.white)
        }
        paintBessel = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }




        pointPaint2 = Paint().apply {
            isAntiAlias = true  // 抗锯齿
            color = Color.parseColor("#ffFF506F")  // 十六进制颜色值
        }.apply {
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }

        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")  // 十六进制颜色值
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }

        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")  // 十六进制颜色值
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }

        highLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = COLOR_ffFF506F
            strokeWidth = DensityUtils.dpToPx(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")  // 十六进制颜色值
            strokeWidth = DensityUtils.dpToPx(2f)
            style = Paint.Style.FILL
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashIntervalPx, dashLengthPx), 0f)
            style = Paint.Style.STROKE
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashIntervalPx, dashLengthPx), 0f)
            style = Paint.Style.STROKE
        }
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            color = 0x732E55F3
            style = Paint.Style.FILL
        }
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            color = 0x735CE4AF
            style = Paint.Style.FILL
        }

        lastSelectedId = -1L


    }


    /**
     * Draws back to front: grid and labels, slider line, day bars, the bottom band with its bump,
     * the knob, then weekday labels. The band therefore hides the slider line below the baseline,
     * and the knob sits on top of the band.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        yLabelValues.forEachIndexed { index, value ->
            val yPos = topY + labelSpacing * index
            val label = value.toString()

            canvas.drawLine(leftPadding, yPos, viewWidth - rightPadding, yPos, paintLine)

            val textBounds = paintYText.fontMetrics
            // Moves the text baseline down by a quarter of the font height so the digits sit
            // roughly centred on their grid line.
            val adjustedY = yPos + (textBounds.bottom - textBounds.top) / 4
            // Right-aligned to viewWidth - leftPadding, to the right of where the grid lines stop
            // at viewWidth - rightPadding.
            canvas.drawText(label, viewWidth - leftPadding, adjustedY, paintYText)

        }

        if (labelSpacing > 0) {
            // Created anew each frame because it is anchored to sliderX. It runs the full chart
            // height, with colors at 0%, 37% and 100%.
            val gradient = LinearGradient(
                sliderX, topY, sliderX, topY + chartHeight,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.breath_point_40),
                    ContextCompat.getColor(context, R.color.breath_point_100),
                    ContextCompat.getColor(context, R.color.breath_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )
            paintGradientLine.shader = gradient

            canvas.drawLine(sliderX, topY, sliderX, topY + chartHeight, paintGradientLine)
        }

        // Only days whose isHold is false get a bar; an empty list draws none.
        breathItems.filter { !it.isHold }.let { samples ->
            if (samples.isNotEmpty()) {
                samples.filter { sample ->
                    !sample.isHold
                }.forEach { sample ->
                    highLinePaint.color = if (sample.index == selectedIndex)
                        COLOR_ffFF506F

                    else
                        COLOR_66FF506F


                    // A day whose min equals max gets a 4dp dot instead of a bar; for example, min
                    // = max = 20 puts a dot at topY + 80dp.
                    if (sample.clampedBreathMax() == sample.clampedBreathMin()) {
                        highLinePaint.style = Paint.Style.FILL

                        canvas.drawCircle(
                            chartStartX + sample.index * dayWidth,
                            topY + chartHeight * (1 - sample.clampedBreathMax() / maxValue),
                            DensityUtils.dpToPx(4f),
                            highLinePaint
                        )
                    } else {
                        // Draws from the min y down the screen up to the max y. The round caps
                        // extend the bar 4dp past each end.
                        highLinePaint.style = Paint.Style.FILL_AND_STROKE
                        canvas.drawLine(
                            chartStartX + sample.index * dayWidth,
                            topY + chartHeight * (1 - sample.clampedBreathMin() / maxValue),
                            chartStartX + sample.index * dayWidth,
                            topY + chartHeight * (1 - sample.clampedBreathMax() / maxValue),
                            highLinePaint
                        )
                    }
                }
            }
        }


        // The bump starts 36dp left of the slider on the baseline, peaks 15dp above the baseline
        // at sliderX, and ends 36dp to its right.
        startPoint.set(
            (sliderX - pointRadius * 3).toInt(),
            (topY + chartHeight + bottomPadding).toInt()
        )
        midPoint.set(
            sliderX.toInt(),
            (topY + chartHeight + bottomPadding - pointRadius - pointRadius / 4).toInt()
        )

        peakPoint = midPoint
        endPoint.set(
            (sliderX + pointRadius * 3).toInt(),
            (topY + chartHeight + bottomPadding).toInt()
        )


        val startX = startPoint.x.toFloat()
        // Each control point lies on the horizontal line through its end point, so the curve
        // leaves the baseline and meets the peak with flat tangents. The inner points are 15dp
        // from the start and end, the outer ones 24dp from the peak, mirrored for the second half.
        controlPointLeft.set(
            (startX + pointRadius + pointRadius / 4).toInt(),  // 前半段贝塞尔线曲线控制点
            startPoint.y  // Y坐标
        )
        controlPointRight.set(
            (midPoint.x.toFloat() - pointRadius * 2).toInt(),  // 前半段贝塞尔线曲线控制点
            midPoint.y  // Y坐标
        )
        secondControlPointLeft.set(
            (peakPoint.x.toFloat() + pointRadius * 2).toInt(),  // 后半段贝塞尔线曲线控制点
            peakPoint.y  // Y坐标
        )
        secondControlPointRight.set(
            (endPoint.x.toFloat() - pointRadius - pointRadius / 4).toInt(),  // 后半段贝塞尔线曲线控制点
            endPoint.y  // Y坐标
        )

        // Rebuilt every frame: along the baseline from the left edge, over the bump, to the right
        // edge, then down to the view bottom and back. The filled area is everything below the
        // baseline plus the bump.
        curvePath.reset()

        curvePath.moveTo(0f, topY + chartHeight + bottomPadding)
        curvePath.lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())

        curvePath.cubicTo(
            controlPointLeft.x.toFloat(),
            controlPointLeft.y.toFloat(),
            controlPointRight.x.toFloat(),
            controlPointRight.y.toFloat(),
            midPoint.x.toFloat(),
            midPoint.y.toFloat()
        )

        curvePath.cubicTo(
            secondControlPointLeft.x.toFloat(),
            secondControlPointLeft.y.toFloat(),
            secondControlPointRight.x.toFloat(),
            secondControlPointRight.y.toFloat(),
            endPoint.x.toFloat(),
            endPoint.y.toFloat()
        )

        curvePath.lineTo(viewWidth, topY + chartHeight + bottomPadding)
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()
        canvas.drawPath(curvePath, paintBessel)



        // A 12dp circle centred on the baseline; its top, 12dp up, stays under the bump's 15dp
        // peak.
        canvas.drawCircle(
            sliderX,
            topY + chartHeight + bottomPadding,
            pointRadius,
            paintRound
        )

        weekLabels.forEachIndexed { index, label ->
            val xPosition = chartStartX + index * columnSpacing
            val distance = abs(xPosition - sliderX)
            var textY = topY + chartHeight + bottomPadding - DensityUtils.dpToPx(16f)

            // Within half a column of the slider, a label turns darker and lifts by (1 - distance
            // / columnSpacing) * 8dp. That is 8dp with the slider on it and about 4dp near the
            // half-column edge, and the lift drops to zero beyond that edge.
            if (distance < columnSpacing.div(2)) {
                paintXText.apply {
                    typeface = Typeface.DEFAULT  // 确保先设置基础字体
                    this.color = ContextCompat.getColor(context, R.color.color_666666)
                }
                // 滑块靠近时文字上移，最多 8dp
                val liftOffset = DensityUtils.dpToPx(8f)
                textY -= (1 - distance / columnSpacing) * liftOffset
            } else {
                // Both branches set the color, so no color carries over from one label to the next
                // on the shared paint.
                paintXText.apply {
                    this.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                    typeface = Typeface.DEFAULT  // 确保先设置基础字体
                }

            }


            canvas.drawText(label, xPosition, textY, paintXText)

        }

    }

    /**
     * Recomputes all x geometry from the new size. With chartStartX at 30dp and chartEndX at
     * 330dp, columnSpacing is 300 / 6 = 50dp. sliderX is re-placed here because a setData before
     * the first layout used zero geometry.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // 初始化X轴参数
        chartStartX = leftPadding + paintXText.measureText(weekLabels[0]) / 2
        val measureText = paintYText.measureText(yLabelValues[0].toString())
        val textWidth = (viewWidth - leftPadding)
        // Sits measureText / 1.5 left of the value labels' right edge; for example, a 15dp-wide
        // "48" gives viewWidth - 16dp - 10dp.
        chartEndX = textWidth - measureText / 1.5f
        columnSpacing = (chartEndX - chartStartX) / (weekLabels.size - 1)
        // Bars and hit tests use dayWidth while weekday labels use columnSpacing; keeping the two
        // equal keeps each bar under its label.
        dayWidth = columnSpacing
        // The slider is placed from selectedIndex. With index -1 it lands on the first column.
        sliderX = chartStartX + selectedIndex.coerceAtLeast(0) * columnSpacing


    }


    /**
     * Always returns true, so the view receives the rest of any gesture, even one that went down
     * above topY.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch below topY starts a drag and stops the parent from intercepting, so a
                // scrolling container does not take the horizontal move.
                isSliding = event.y > topY
                if (isSliding) parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Moving above topY ends the drag, leaves sliderX where it was and lets the parent
                // intercept again.
                isSliding = event.y > topY
                if (isSliding) {
                    sliderX = event.x
                    var minDistance = Int.MAX_VALUE.toFloat()
                    var closest: BreathBean? = null

                    breathItems.filter { !it.isHold }.forEach { item ->
                        val xPos = chartStartX + item.index * dayWidth
                        val distance = abs(xPos - sliderX)
                        // While dragging, a day is selected only when the slider is within 4dp of
                        // its column. Because of <=, a later item at the same distance wins.
                        if (distance < DensityUtils.dpToPx(4f) && distance <= minDistance) {
                            minDistance = distance
                            closest = item
                        }
                    }

                    if (closest != null) {
                        selectedIndex = closest!!.index
                        onItemSelectedListener?.invoke(closest)
                        onxTimeChangedListener?.invoke(closest!!.dayTimestamp)
                    } else {
                        // Between columns, a day whose isHold is true and lies within half a
                        // column still reports its timestamp. The selection is then cleared, so
                        // every bar turns translucent and the item listener gets null.
                        breathItems.filter { it.isHold }.forEach { item ->
                            val xPos = chartStartX + item.index * dayWidth
                            val distance = abs(xPos - sliderX)
                            if (distance < dayWidth / 2) {
                                onxTimeChangedListener?.invoke(item.dayTimestamp)
                            }
                        }
                        selectedIndex = -1
                        onItemSelectedListener?.invoke(null)
                    }
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }


            // Runs whether or not a drag happened: it first clamps sliderX into [chartStartX,
            // chartEndX] and then snaps from there.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("devtest", "isSlider up  $isSliding  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)
                if (sliderX < chartStartX) {
                    sliderX = chartStartX
                    invalidate()
                }
                if (sliderX > chartEndX) {
                    sliderX = chartEndX
                    invalidate()
                }

                var minDistance = Int.MAX_VALUE.toFloat()
                var closest: BreathBean? = null

                breathItems.filter { !it.isHold }.forEach { item ->
                    val xPos = chartStartX + item.index * dayWidth
                    val distance = abs(xPos - sliderX)
                    // Release uses a wider half-column window. With 50dp columns, releasing 20dp
                    // from day 2 selects day 2; 26dp from it is 24dp from day 3, which wins if it
                    // has a bar.
                    if (distance < dayWidth / 2 && distance <= minDistance) {
                        minDistance = distance
                        closest = item
                    }
                }

                if (closest != null) {
                    selectedIndex = closest!!.index
                    onItemSelectedListener?.invoke(closest)
                    onxTimeChangedListener?.invoke(closest!!.dayTimestamp)
                    // Moves the slider exactly onto the chosen column.
                    sliderX = chartStartX + selectedIndex * dayWidth
                    invalidate()
                } else {
                    breathItems.filter { it.isHold }.forEach { item ->
                        val xPos = chartStartX + item.index * dayWidth
                        val distance = abs(xPos - sliderX)
                        if (distance < dayWidth / 2) {
                            onxTimeChangedListener?.invoke(item.dayTimestamp)
                        }
                    }
                    // With no bar within half a column, the slider stays at the clamped release
                    // point and the selection is cleared.
                    selectedIndex = -1
                    onItemSelectedListener?.invoke(null)
                }
            }
        }
        return true
    }

    fun setOnxTimeIndexListener(listener: (Int) -> Unit) {
        onxTimeIndexListener = listener
    }

    /**
     * Same as assigning onxTimeChangedListener directly.
     */
    fun setOnxTimeListener(listener: (Long) -> Unit) {
        onxTimeChangedListener = listener
    }



    /** Shows the week's days with [selected] marked. */
    fun setData(list: List<BreathBean>, selected: BreathBean?) {
        // Copies the list, so adding or removing entries in the caller's list later does not
        // change what is drawn.
        breathItems = ArrayList(list)
        // A null selection gives -1, so no bar is drawn as selected; setData calls no listener.
        selectedIndex = selected?.index ?: -1
        // Before the first layout, chartStartX and columnSpacing are 0, so sliderX stays 0 until
        // onSizeChanged recomputes it from selectedIndex.
        sliderX = chartStartX + selectedIndex.coerceAtLeast(0) * columnSpacing
        invalidate()
    }
}
