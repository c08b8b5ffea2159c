/*
 * Draws a one-day heart-rate chart as a custom View and lets the user drag a cursor along it to
 * pick a reading. Readings passed to setData are placed on a 0 to 220 vertical scale and a
 * horizontal scale where each 00:00 to 24:00 label step covers 21600 index units. They are split
 * into segments wherever neighbouring indexes differ by more than 3600, and each segment is drawn
 * as a red polyline over a fading filled area. onSizeChanged derives the horizontal mapping
 * (xOffset, xScale, labelSpacing, maxX) that onDraw, onTouchEvent and setData all rely on, while
 * touchX holds the cursor position they share. Dragging moves the cursor, picks the nearest
 * reading within a small radius, stores its index in selectedValue and reports it through
 * onPointSelected; releasing clamps the cursor and snaps it onto the chosen reading.
 */
package com.health.yanhe.bloodpressure.weight2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.health.yanhe.doctornew.R
import health.HeartRateBean
import kotlin.math.abs
import util.dp

class HeartDayViewChar2(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    /**
     * Top and bottom colours of the gradient fill under each segment, passed to LinearGradient in
     * onDraw.
     */
    val COLOR_ffFF506F = -44945
    val COLOR_00FF506F = 16732271
    /**
     * Cached in onSizeChanged; stays 0 until the view is first laid out.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Set to yValues[0] (220) in init; a rate equal to it maps to topPadding and 0 maps to the
     * chart bottom.
     */
    private var maxValue = 0f


    private val xLabels = arrayOf("00:00", "06:00", "12:00", "18:00", "24:00")
    /**
     * Grid rows from top to bottom; the first entry also fixes maxValue and sizes the right-hand
     * label gap in onSizeChanged.
     */
    private val yValues = arrayOf(220, 176, 132, 88, 44, 0)

    /**
     * Radius of the white knob; the bump drawn under it in onDraw spans 3 radii on each side and
     * rises 1.25 radii.
     */
    private val iconRadius = 12f.dp()
    private var topPadding = 26f.dp()
    private var chartHeight = 160f.dp()
    /**
     * Distance from the chart bottom down to the baseline of the grey band that holds the knob.
     */
    private var bottomOffset = 50f.dp()
    private val leftPadding = 16f.dp()
    private val rightPadding = 44f.dp()

    /**
     * 160dp over 5 gaps gives 32dp between grid rows.
     */
    private var yStep = chartHeight / (yValues.size - 1)
    /**
     * Pixels per index unit: one labelSpacing per 21600 units, so index 43200 lands on the 12:00
     * label.
     */
    private var xScale = 0f
    private var xOffset = 0f
    /**
     * Right limit for the cursor on release; the left limit is xOffset.
     */
    private var maxX = 0f
    private var labelSpacing = 0f
    lateinit var paintLine: Paint
    lateinit var paintGradientLine: Paint
    lateinit var paintNoGradientLine: Paint
    lateinit var paintXText: Paint
    lateinit var paintYText: Paint
    lateinit var paintPolyline: Paint
    lateinit var paintPolyShadow: Paint
    lateinit var paintSinglePolyShadow: Paint
    lateinit var paintRound: Paint
    lateinit var paintBessel: Paint
    lateinit var mHighCirclePaint: Paint
    lateinit var mBaseCirclePaint: Paint
    lateinit var mHighLinePaint: Paint

    private var isSliding = false
    /**
     * Index of the selected reading, or -1 when none; drawn as a ringed dot and used to place
     * touchX.
     */
    var selectedValue = -1
    /**
     * Called with the chosen reading, or null when the cursor hits none, on every move and release
     * inside the chart.
     */
    var onPointSelected: ((HeartRateBean?) -> Unit)? = null

    private val startPoint = Point()
    private val peakPoint = Point()
    private val controlPoint1 = Point()
    private val controlPoint2 = Point()
    private var currentPeak = Point()
    private val endPoint = Point()
    private val controlPoint3 = Point()
    private val controlPoint4 = Point()
    private var shadowPath = Path()
    private var curvePath = Path()

    /**
     * Replaced, not mutated, by setData; the segment split in onDraw compares neighbours in list
     * order, so entries should ascend by index.
     */
    var dataPoints = ArrayList<HeartRateBean>()

    /**
     * Cursor position in pixels, shared by the cursor line, the knob, the label highlight and hit
     * testing.
     */
    private var touchX = 0f
    private var selectedTime = 0L

    // 初始化画笔
    init {
        // 使用软件绘制图层
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f.dp()
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }

        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f.dp()
        }

        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f.dp()
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }
        paintPolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE // 确保同时填充和描边
        }

        paintSinglePolyShadow = Paint()
        paintSinglePolyShadow.style = Paint.Style.FILL_AND_STROKE
        paintSinglePolyShadow.strokeWidth = 2f.dp()

        paintXText = Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f.dp()
            textSize = 12f.dp()
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }

        paintYText = Paint().apply {
            isAntiAlias = true
            textSize = 12f.dp()
            strokeWidth = 1f.dp()
            textAlign = Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }

        paintPolyline = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = 2f.dp()
            isAntiAlias = true
        }

        paintRound = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.white)
        }

        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }

        mHighCirclePaint = Paint().apply {
            isAntiAlias = true // 抗锯齿
            color = Color.parseColor("#ffFF506F") // 填充颜色
            style = Paint.Style.FILL // 填充样式
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND // 圆形端点
        }

        // The later also blocks overwrite the colour, so the paint ends as a white fill; drawn at
        // 6dp under the 4dp red dot it leaves a 2dp white ring.
        mBaseCirclePaint = Paint().apply {
            isAntiAlias = true // 抗锯齿
            color = Color.parseColor("#FF5CE4AF") // 填充颜色
            style = Paint.Style.FILL // 填充样式
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }.also { paint -> paint.color = Color.parseColor("#FFffffff") }.also { paint ->
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 8f
            paint.strokeCap = Paint.Cap.ROUND // 圆形端点
        }


        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 2f.dp()
            color = Color.parseColor("#ffFF506F")
            style = Paint.Style.FILL // 填充样式
        }

        selectedTime = -1L
        maxValue = yValues[0].toFloat()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制横向网格线和 Y 轴刻度
        yValues.forEachIndexed { index, value ->
            val y = topPadding + yStep * index
            val yValue = value.toString()
            val paint = paintLine
            val yTextPaint = paintYText
            run {

                canvas.drawLine(leftPadding, y, viewWidth - rightPadding, y, paint)
            }
            // Labels are right-aligned at leftPadding from the right edge, in the strip past
            // viewWidth - rightPadding where the grid lines stop.
            run {
                val bounds = yTextPaint.fontMetrics
                // Moves the baseline down by a quarter of the font's line height so the label sits
                // roughly centred on its grid line.
                val halfTextHeight = (bounds.bottom - bounds.top) / 4f
                canvas.drawText(
                    yValue,
                    viewWidth - leftPadding,
                    topPadding + yStep * index + halfTextHeight,
                    yTextPaint
                )
            }


        }
        var currentPaint = paintGradientLine

        if (yStep > 0) {
            val startY = topPadding
            val endY = topPadding + chartHeight

            // Built each frame because it must follow touchX; the line is brightest 37% of the way
            // down and fades toward both ends.
            val gradient: Shader = LinearGradient(
                touchX, startY, touchX, endY,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.heart_point_40),
                    ContextCompat.getColor(context, R.color.heart_point_100),
                    ContextCompat.getColor(context, R.color.heart_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )
            currentPaint.setShader(gradient)

            canvas.drawLine(touchX, startY, touchX, endY, currentPaint)
        }

        // 折线
        if (dataPoints.isNotEmpty()) {

            // The fill gradient starts at the height of the highest rate, so its top colour meets
            // the tallest peak whatever its value on the 220 scale.
            val maxBHP = dataPoints.maxBy { it.clampedRate() }.clampedRate()
            val gradient: Shader = LinearGradient(
                0f, topPadding + chartHeight * (1 - maxBHP / maxValue), 0f, topPadding + chartHeight,
                intArrayOf(COLOR_ffFF506F, COLOR_00FF506F),
                null,
                Shader.TileMode.CLAMP
            )
            paintPolyShadow.setShader(gradient)

            // Keyed by the id of each segment's first reading; mutableMapOf keeps insertion order,
            // so segments are drawn in the order they start.
            val segments = mutableMapOf<Long?, MutableList<HeartRateBean>>()
            var currentStart = dataPoints.first().id
            segments[currentStart] = mutableListOf(dataPoints.first())

            // reduce walks neighbouring pairs: a jump of more than 3600 index units starts a new
            // segment, e.g. indexes 100, 200, 4000 give segments [100, 200] and [4000]. A
            // one-element list never runs the lambda and stays one segment.
            dataPoints.reduce { last, current ->
                if (current.index - last.index > 3600) {
                    currentStart = current.id
                    segments[currentStart] = mutableListOf(current)
                } else {
                    segments[currentStart]?.add(current)
                }
                current
            }

            segments.forEach { (_, segmentPoints) ->
                val x = xOffset + segmentPoints.first().index * xScale
                val y = topPadding + chartHeight * (1 - segmentPoints.first().clampedRate() / maxValue)

                // The path is reused for every segment, so it is cleared first; it starts on the
                // chart bottom under the first reading and climbs to it.
                shadowPath.reset()
                shadowPath.moveTo(x, topPadding + chartHeight)
                shadowPath.lineTo(x, y)

                // windowed(2) yields nothing for a single-reading segment, so no red line is drawn
                // and the closed path is only a vertical edge; the 2dp stroke set below still
                // paints it as a thin bar.
                segmentPoints.windowed(2) {
                    if (it.size == 2) {
                        val start = it[0]
                        val end = it[1]
                        val startX = xOffset + start.index * xScale
                        val startY = topPadding + chartHeight * (1 - start.clampedRate() / maxValue)
                        val endX = xOffset + end.index * xScale
                        val endY = topPadding + chartHeight * (1 - end.clampedRate() / maxValue)

                        mHighLinePaint.let {
                            canvas.drawLine(
                                startX,
                                startY,
                                endX,
                                endY,
                                it
                            )
                        }

                        shadowPath.lineTo(startX, startY)
                        shadowPath.lineTo(endX, endY)
                    }
                }

                // Dropping to the bottom under the last reading and closing back to the start
                // encloses the area under the segment for filling.
                val lastX = xOffset + segmentPoints.last().index * xScale
                shadowPath.lineTo(lastX, topPadding + chartHeight)
                shadowPath.close()
                paintPolyShadow.strokeWidth = 2f.dp()
                canvas.drawPath(shadowPath, paintPolyShadow)
            }
            // Only the reading whose index equals selectedValue gets the ringed dot; with -1 none
            // matches.
            dataPoints.forEach {
                val x = xOffset + it.index * xScale
                val y = topPadding + chartHeight * (1 - it.clampedRate() / maxValue)

                if (it.index == selectedValue) {
                    canvas.drawCircle(x, y, 6f.dp(), mBaseCirclePaint)
                    canvas.drawCircle(x, y, 4f.dp(), mHighCirclePaint)
                }
            }
        }

        // Bump under the knob: start and end sit on the band baseline 3 radii either side of
        // touchX and the peak rises 1.25 radii, e.g. 36dp each side and 15dp up with the 12dp
        // radius.
        startPoint.set(
            (touchX - (iconRadius * 3)).toInt(),
            (topPadding + chartHeight + bottomOffset).toInt()
        )
        peakPoint.set(
            touchX.toInt(), (topPadding + chartHeight + bottomOffset - iconRadius - (iconRadius / 4)).toInt()
        )
        currentPeak = peakPoint

        endPoint.set(
            (touchX + iconRadius * 3).toInt(),
            (topPadding + chartHeight + bottomOffset).toInt()
        )

        // 左侧状态控制点 (左侧平整上升）
        controlPoint1.set(
            (startPoint.x + iconRadius + iconRadius / 4).toInt(),
            startPoint.y
        )
        // Control points lie flat at baseline height near the ends and at peak height one radius
        // from the centre, so each half of the bump leaves the baseline and meets the peak
        // horizontally.
        controlPoint2.set((peakPoint.x - iconRadius * 2 + iconRadius).toInt(), peakPoint.y)

        // 右侧控制点 (右侧平整下降）
        controlPoint3.set(
            (currentPeak.x + iconRadius * 2 - iconRadius).toInt(),
            currentPeak.y
        )
        controlPoint4.set(
            (endPoint.x - iconRadius - iconRadius / 4).toInt(),
            endPoint.y
        )


        // Traces the band's top edge from the left border through the bump to the right border;
        // the block below closes it along the view bottom before it is filled.
        curvePath.apply {
            //移动到贝塞尔曲线的起始点线
            reset()
            moveTo(0f, topPadding + chartHeight + bottomOffset)
            lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())

            cubicTo(
                controlPoint1.x.toFloat(),
                controlPoint1.y.toFloat(),
                controlPoint2.x.toFloat(),
                controlPoint2.y.toFloat(),
                peakPoint.x.toFloat(),
                peakPoint.y.toFloat()
            )

            cubicTo(
                controlPoint3.x.toFloat(),
                controlPoint3.y.toFloat(),
                controlPoint4.x.toFloat(),
                controlPoint4.y.toFloat(),
                endPoint.x.toFloat(),
                endPoint.y.toFloat()
            )

            // 底部
            lineTo(viewWidth, topPadding + chartHeight + bottomOffset)
        }

        canvas.apply {

            curvePath.apply {
                lineTo(viewWidth, viewHeight)
                lineTo(0f, viewHeight)
                close()
            }

            curvePath.let {
                canvas.drawPath(
                    it,
                    paintBessel
                )
            }

            // The knob is centred on the baseline, inside the raised bump.
            drawCircle(touchX, topPadding + chartHeight + bottomOffset, iconRadius, paintRound)
        }

        // Labels sit 16dp above the band baseline at even labelSpacing steps from xOffset.
        xLabels.forEachIndexed { index, time ->
            val normalX = xOffset + index * labelSpacing

            val distanceToSelected = abs(normalX - touchX)

            var textY = topPadding + chartHeight + bottomOffset - 16f.dp()
            // A label closer than half a step to the cursor turns darker and drops by up to 8dp:
            // 8dp when the cursor is on it, 6dp a quarter step away, 4dp at the half-step edge.
            if (distanceToSelected < labelSpacing / 2) {
                val offset = 1f
                val endColor = ContextCompat.getColor(context, R.color.color_666666)
                val scale = 8f.dp() * (1 - distanceToSelected / (labelSpacing * offset))
                textY = (textY + scale).toFloat()

                paintXText.color = endColor
                paintXText.typeface = Typeface.DEFAULT
            } else {
                // paintXText is shared by all labels and frames, so the normal colour must be
                // restored for labels outside the range.
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
            }
            canvas.drawText(time, normalX, textY.toFloat(), paintXText)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()

        val startX = leftPadding  // 图表左边距
        // Half the first label's width is added so 00:00 is centred on xOffset without crossing
        // the left padding.
        xOffset = startX + paintXText.measureText(xLabels[0]) / 2
        // Leaves leftPadding plus 1.5 widths of the "220" label on the right for the axis text.
        maxX = viewWidth - leftPadding - paintYText.measureText(yValues[0].toString()) * 1.5f
        labelSpacing = (maxX - xOffset) / (xLabels.size - 1)
        // 6 * 60 * 60 index units per label step, so one step spans six hours when index counts
        // seconds of the day.
        xScale = labelSpacing / (6 * 60 * 60f)

        // Recomputes the cursor, since setData before layout used a zero scale and offset; with no
        // selection (-1) it sits one xScale left of xOffset.
        touchX = selectedValue * xScale + xOffset

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches below the top padding start a drag; the parent is then asked not to
                // intercept the gesture.
                if (event.y > topPadding) {
                    isSliding = true
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    isSliding = false
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                Log.d("devtest", "isSlider up  $isSliding  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)

                // 处理边界情况
                if (touchX < xOffset) {
                    // The cursor is clamped to xOffset..maxX only on release, not while moving.
                    touchX = xOffset
                    invalidate()
                }
                if (touchX > maxX) {
                    touchX = maxX
                    invalidate()
                }

                // Nearest reading within xScale/2 + 4dp of the cursor; xScale is a small fraction
                // of a pixel, so the radius is about 4dp, and because of <= a later reading wins a
                // tie.
                var selectedPoint: HeartRateBean? = null
                var minDistance = Int.MAX_VALUE.toFloat()
                for (point in dataPoints) {
                    val pointX = xOffset + point.index * xScale
                    val distance = abs(pointX - touchX)

                    if (distance < (xScale / 2 + 4f.dp()) && distance <= minDistance) {
                        selectedPoint = point
                        minDistance = distance
                    }
                }


                // A hit snaps the cursor onto the reading; invalidate only schedules the redraw,
                // so the touchX set after it is what gets drawn. A miss clears the selection and
                // leaves the cursor where released.
                selectedPoint?.let {
                    selectedValue = it.index
                    onPointSelected?.invoke(it)
                    invalidate()
                    touchX = xOffset + selectedValue * xScale
                } ?: run {
                    selectedValue = -1  // 重置为-1
                    onPointSelected?.invoke(null)  // 回调
                }

            }

            MotionEvent.ACTION_MOVE -> {

                if (event.y > topPadding) {
                    isSliding = true
                    // Follows the finger exactly and repeats the hit test on each move, reporting
                    // a reading or null every time.
                    touchX = event.x

                    // 查找离触点最近的数据点
                    var selectedPoint: HeartRateBean? = null
                    var minDistance = Int.MAX_VALUE.toFloat()
                    for (point in dataPoints) {
                        val pointX = xOffset + point.index * xScale
                        val distance = abs(pointX - touchX)

                        if (distance < (xScale / 2 + 4f.dp()) && distance <= minDistance) {
                            selectedPoint = point
                            minDistance = distance
                        }
                    }
                    if (selectedPoint != null) {
                        selectedValue = selectedPoint.index
                        onPointSelected?.invoke(selectedPoint)
                    } else {
                        selectedValue = -1
                        onPointSelected?.invoke(null)
                    }
                    invalidate()
                } else {
                    isSliding = false
                    // Dragging into the top padding ends the drag and hands the gesture back to
                    // the parent.
                    parent.requestDisallowInterceptTouchEvent(false)
                }

            }
        }
        // Always consumes the event so later MOVE and UP events of the gesture keep arriving.
        return true
    }

    /** Shows the day's readings with [selected] marked (by its second of the day). */
    fun setData(list: List<HeartRateBean>, selected: HeartRateBean?) {
        // Copies the list so later changes by the caller do not reach the chart.
        dataPoints = ArrayList(list)
        selectedValue = selected?.index ?: -1
        // Before the first layout xScale and xOffset are 0, so this gives 0 until onSizeChanged
        // recomputes it.
        touchX = selectedValue * xScale + xOffset
        invalidate()
    }

    /**
     * Same as assigning onPointSelected; a later call replaces the earlier listener.
     */
    fun setOnSelectListener(listener: (HeartRateBean?) -> Unit) {
        onPointSelected = listener
    }
}
