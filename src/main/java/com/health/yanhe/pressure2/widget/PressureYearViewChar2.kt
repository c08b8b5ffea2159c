/*
 * Draws a year chart of twelve monthly columns. It has right-labelled horizontal grid lines and a
 * vertical level bar, or a dot, for each non-hold entry. A gradient marker sits at the selected x,
 * and a bottom band has a bump and a white circle under that marker, with the month labels above
 * the band. onSizeChanged derives the horizontal geometry (xStart, xEnd, labelSpacing,
 * pointSpacing), which both onDraw and onTouchEvent read, so positions are only meaningful after
 * the first layout. Dragging moves selectedX with the finger and reports the matching entry or
 * hold timestamp through the listeners, and lifting snaps selectedX to a column. setData replaces
 * the entries and the selection, then redraws.
 */
package com.health.yanhe.pressure2.widget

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
import com.health.yanhe.pressure2.PressureHelper
import health.VPressureBean
import kotlin.math.abs
import util.dp

/**
 * Only the (Context, AttributeSet) constructor exists, so creating the view from code also needs
 * an AttributeSet.
 */
class PressureYearViewChar2(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Recomputed on every DOWN and MOVE from whether the touch lies below chartTop; the UP branch
     * only logs it.
     */
    private var sliding = false // 用于判断是否正在触摸图表区域
    /**
     * Compared against entry.index in onDraw to pick selected colors; touch handling writes -1
     * when no non-hold entry is chosen, and it starts at 0 before setData.
     */
    private var selectedIndex = 0
    /**
     * X of the first column centre; with xEnd it bounds where selectedX may rest after a touch
     * ends.
     */
    private var xStart: Float = 0f
    private var xEnd: Float = 0f
    /**
     * Set equal to labelSpacing in onSizeChanged; it places data columns and touch hit-tests,
     * while labelSpacing places the month labels.
     */
    private var pointSpacing: Float = 0f
    private var labelSpacing: Float = 0f
    /**
     * Both stay 0 until onSizeChanged runs, so an earlier draw has zero-width grid lines and path
     * edges.
     */
    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f

    /**
     * 选中日期的时间戳
     */
    var selectedTime: Long = -1L

    /**
     * Receives dayTimestamp of the entry, or of any hold entry, under the finger during MOVE and
     * UP.
     */
    var timeListener: ((time: Long) -> Unit)? = null

    /**
     * Receives the matched non-hold entry, or null when the touch matched none.
     */
    var entryListener: ((entry: VPressureBean?) -> Unit)? = null

    var timeIndexListener: ((time: Int) -> Unit)? = null


    val COLOR_00FF506F = 0x001ab097
    val COLOR_66FF506F = 0x661ab097
    /**
     * The literal with an ff alpha exceeds Int range, so Kotlin types it as Long and toInt() is
     * needed to get the ARGB Int.
     */
    val COLOR_ffFF506F = 0xff1ab097.toInt()

    /**
     * Twelve labels, one per column; the size gives 11 gaps for labelSpacing and bounds the snap
     * range 0..11 on UP.
     */
    private var xLabels: Array<String> = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    /**
     * Grid values from top to bottom; five values give four gaps, and yValues[0] is also measured
     * to reserve right-hand label space.
     */
    private var yValues = arrayOf(100, 75, 50, 25, 0)
    var entries: ArrayList<VPressureBean> = arrayListOf()

    /**
     * Radius of the white selection circle and the unit for the bump: ends at ±3 radii, peak 1.25
     * radii above the baseline.
     */
    private val dotRadius = dp(12f)            // 半径

    /**
     * Y of the top grid line, where maxValue is drawn; touches at or above it are not treated as
     * chart drags.
     */
    private var chartTop = dp(26f)                                         // 曲线坐标轴上
    private var chartHeight = dp(160f)
    /**
     * Gap between the chart bottom and the band baseline where the circle centre sits.
     */
    private var bottomPadding = dp(50f)                                    // 曲线坐标轴圆弧下
    private val leftPadding = dp(16f)
    /**
     * Grid lines end at viewWidth - rightPadding, leaving room for the y labels drawn
     * right-aligned at viewWidth - leftPadding.
     */
    private val rightPadding = dp(44f)

    /**
     * Computed once at construction: 160dp / 4 = 40dp between lines; later changes to chartHeight
     * do not update it.
     */
    private var gridStep = chartHeight / (yValues.size - 1)

    /* ----------曲线绘制点---------- */
    private val startPoint = Point()
    /**
     * Bump geometry, rebuilt on every draw from selectedX: start and end on the baseline, peak
     * above it, four Bezier control points between.
     */
    private val peakPoint = Point()
    private val controlPoint1 = Point()
    private val controlPoint2 = Point()
    /**
     * onDraw points this at the same object as peakPoint, so controlPoint3 is derived from the
     * peak.
     */
    private var lastPeakPoint = Point() // = peakPoint
    private val endPoint = Point()
    private val controlPoint3 = Point()
    private val controlPoint4 = Point()

    /**
     * Value mapped to chartTop: y = chartTop + chartHeight * (1 - v / maxValue), so v = 50 lands
     * 80dp below chartTop.
     */
    private var maxValue = 100f

    /**
     * Pixel x of the marker and circle; follows the finger during MOVE, is snapped on UP, and is
     * derived from selectedIndex in onSizeChanged and setData.
     */
    private var selectedX: Float = 0f                               // xStart + selectedIndex * labelSpacing

    /**
     * Reused across frames; onDraw resets it before rebuilding the band outline.
     */
    private var curvePath = Path()

    private lateinit var paintLine: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintPolyShadow: Paint

    //横坐标label
    private lateinit var paintXText: Paint

    //纵坐标label
    private lateinit var paintYText: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintBessel: Paint
    private lateinit var mHighLinePaint: Paint

    /**
     * Switches the view to a software layer, then builds the member paints once so onDraw reuses
     * them instead of creating paints per frame.
     */
    init {
        val dashOn = dp(4f)
        val dashOff = dp(4f)

        // 关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        paintLine = Paint().apply {
            //画 颜色 label 线
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }
        // Has no shader here; onDraw assigns a new LinearGradient each frame because its endpoints
        // follow selectedX.
        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(2f)
        }
        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(2f)
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }
        paintPolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 0f
        }
        paintXText = Paint().apply {
            isAntiAlias = true
            strokeWidth = dp(1f)
            textSize = dp(12f)
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }
        // Right-aligned, so the x passed to drawText is the right edge of each y label.
        paintYText = Paint().apply {
            isAntiAlias = true
            textSize = dp(12f)
            strokeWidth = dp(1f)
            textAlign = Paint.Align.RIGHT
            color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
        }
        paintPolyline = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = dp(2f)
            isAntiAlias = true
        }
        paintRound = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }
        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }

        val redPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ffFF506F")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
        val greenPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
        val whitePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
        // onDraw overwrites its style and color for every entry and segment, so its settings here
        // act only as defaults.
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#ffFF506F")
            strokeWidth = 8f
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        val paintGradientLine_bac = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = 2f
            style = Paint.Style.FILL
        }
        val paintBackText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732e55f3
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            style = Paint.Style.STROKE
        }
        val paintBackGreenText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735ce4af
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
            style = Paint.Style.STROKE
        }
        val paintBackNumberText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = 12f
            strokeWidth = 1f
            color = 0x732e55f3
            style = Paint.Style.FILL
        }
        val paintBackGreenNumberText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = 12f
            strokeWidth = 1f
            color = 0x735ce4af
            style = Paint.Style.FILL
        }
    }

    /**
     * onDraw creates a LinearGradient and a Rect per frame, which this suppression silences.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        /*------------2.画横线--------------*/
        yValues.forEachIndexed { index, line_scale ->
            val startY = gridStep * index
            val label = line_scale.toString()
            // Grid line index 0 is at chartTop, and index 4 at chartTop + 4 * gridStep, the chart
            // bottom.
            canvas.drawLine(
                    leftPadding + 0f,
                    chartTop + startY,
                    viewWidth - rightPadding,
                    chartTop + startY,
                    paintLine
            )
            // The baseline is lowered by a quarter of the text height so the label sits roughly
            // centred on its grid line.
            canvas.drawText(
                    label,
                    viewWidth - leftPadding,
                    chartTop + startY + (paintYText.fontMetrics.bottom - paintYText.fontMetrics.top) / 4,
                    paintYText
            )
        }

        /*------------3.梯度线--------------*/
        if (gridStep > 0) {
            // Color stops at 0, 0.37 and 1 put the strongest color at 37% of the chart height,
            // fading toward both ends.
            paintGradientLine.shader = LinearGradient(
                    selectedX, chartTop, selectedX, chartTop + chartHeight,
                    intArrayOf(
                            ContextCompat.getColor(context, R.color.pressure_point_40),
                            ContextCompat.getColor(context, R.color.pressure_point_100),
                            ContextCompat.getColor(context, R.color.pressure_point_40)
                    ),
                    floatArrayOf(0.0f, 0.37f, 1.0f),
                    Shader.TileMode.CLAMP
            )
            canvas.drawLine(selectedX, chartTop, selectedX, chartTop + chartHeight, paintGradientLine)
        }


        /*------------4.折线--------------*/
        entries.filter { !it.isHold }.let{ entry ->
            if (entry.isNotEmpty())
                // The surrounding let only skips drawing when every entry is hold; the list is
                // filtered again here for the actual loop.
                entries.filter { !it.isHold }.forEach { entry ->
                    val isSelected = entry.index == selectedIndex
                    // Equal clamped max and min leave no range to draw, so a single 4dp dot marks
                    // that value instead of a bar.
                    if (entry.clampedBreathMax() == entry.clampedBreathMin()) {
                        mHighLinePaint.style = Paint.Style.FILL
                        mHighLinePaint.color = if (isSelected) PressureHelper.getSelectedColor(entry.clampedBreathMax()) else PressureHelper.getNormalColor(entry.clampedBreathMax())
                        canvas.drawCircle(
                                xStart + entry.index.times(pointSpacing),
                                chartHeight.times(
                                        1 - entry.clampedBreathMax().div(maxValue)
                                ) + chartTop,
                                dp(4f),
                                mHighLinePaint
                        )
                    } else {
                        // FILL_AND_STROKE with the 8px round-capped stroke gives the bar its width
                        // and rounded ends.
                        mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                        // 相邻分段边界两两成段
                        val segments = PressureHelper.getLevelBoundaries(entry.clampedBreathMax(), entry.clampedBreathMin()).windowed(2, 1)
                        // windowed(2, 1) turns boundaries [a, b, c] into [a, b] and [b, c]; each
                        // pair becomes one colored slice, colored by its first boundary.
                        segments.forEachIndexed { idx, it ->
                            mHighLinePaint.color = if (isSelected) PressureHelper.getSelectedColor(it[0]) else PressureHelper.getNormalColor(it[0])
                            // Only the outermost slices get their clip extended 4dp past the bar
                            // end so the round caps show; inner joins are clipped flat at the
                            // boundary y.
                            val topCut = idx == 0
                            val bottomCut = idx == segments.size - 1
                            // save/restore around each slice keeps its clip from narrowing the
                            // clip of the next slice.
                            canvas.save()
                            // The clip is 4dp wide on each side of the column x, matching the dot
                            // radius used for single values.
                            canvas.clipRect(
                                    Rect(
                                            (xStart + entry.index.times(pointSpacing) - dp(4f)).toInt(),
                                            (chartHeight.times(
                                                    1 - it[0].div(maxValue)
                                            ) + chartTop - if (topCut) dp(4f) else dp(0f)).toInt(),
                                            (xStart + entry.index.times(pointSpacing) + dp(4f)).toInt(),
                                            (chartHeight.times(
                                                    1 - it[1].div(maxValue)
                                            ) + chartTop + if (bottomCut) dp(4f) else dp(0f)).toInt()
                                    )
                            )
                            canvas.drawLine(
                                    xStart + entry.index.times(pointSpacing),
                                    chartHeight.times(
                                            1 - it[0].div(maxValue)
                                    ) + chartTop,
                                    xStart + entry.index.times(pointSpacing),
                                    chartHeight.times(
                                            1 - it[1].div(maxValue)
                                    ) + chartTop,
                                    mHighLinePaint
                            )
                            canvas.restore()
                        }
                    }
                }}

        /*------------4.画贝塞尔曲线--------------*/
        startPoint.set(
                (selectedX - dotRadius * 3).toInt(),
                (chartTop + chartHeight + bottomPadding).toInt()
        )
        // With dotRadius 12dp, the peak is 12 + 3 = 15dp above the baseline.
        peakPoint.set(
                selectedX.toInt(),
                (chartTop + chartHeight + bottomPadding - dotRadius - dotRadius / 4).toInt()
        )
        // Assigns the same Point object, not a copy, so both names always hold the same
        // coordinates.
        lastPeakPoint = peakPoint
        endPoint.set(
                (selectedX + dotRadius * 3).toInt(),
                (chartTop + chartHeight + bottomPadding).toInt()
        )

        // Each control point shares the y of its neighbouring end or peak, which gives the curve
        // horizontal tangents at the baseline and at the peak.
        controlPoint1.set(
                (startPoint.x + dotRadius + dotRadius / 4).toInt(),
                startPoint.y
        )
        controlPoint2.set((peakPoint.x - dotRadius - dotRadius / 2).toInt(), peakPoint.y)

        controlPoint3.set(
                (lastPeakPoint.x + dotRadius + dotRadius / 2).toInt(),
                lastPeakPoint.y
        )
        controlPoint4.set(
                (endPoint.x - dotRadius - dotRadius / 4).toInt(),
                endPoint.y
        )

        // Outline runs from the left edge along the baseline, over the bump, to the right edge,
        // then down to the view bottom and back, so the fill covers everything below the band.
        curvePath.reset()
        curvePath.moveTo(0f, chartTop + chartHeight + bottomPadding)
        curvePath.lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())
        curvePath.cubicTo(
                controlPoint1.x.toFloat(),
                controlPoint1.y.toFloat(),
                controlPoint2.x.toFloat(),
                controlPoint2.y.toFloat(),
                peakPoint.x.toFloat(),
                peakPoint.y.toFloat()
        )
        curvePath.cubicTo(
                controlPoint3.x.toFloat(),
                controlPoint3.y.toFloat(),
                controlPoint4.x.toFloat(),
                controlPoint4.y.toFloat(),
                endPoint.x.toFloat(),
                endPoint.y.toFloat()
        )

        curvePath.lineTo(viewWidth, chartTop + chartHeight + bottomPadding)
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()

        canvas.drawPath(curvePath, paintBessel)
        // The circle's top is 12dp above the baseline while the peak is 15dp above, so 3dp of the
        // bump shows over the circle.
        canvas.drawCircle(
                selectedX,
                chartTop + chartHeight + bottomPadding,
                dotRadius,
                paintRound
        )
        /*------------6.x横轴--------------*/
        xLabels.forEachIndexed { index, label ->
            val startX = xStart + labelSpacing * index
            // Labels use labelSpacing from xStart, matching column centres since pointSpacing
            // equals labelSpacing.
            var drawX =
                    startX
            //当前选中位置时的文字字体颜色变化
            var drawY = chartTop + chartHeight + bottomPadding - dp(16f)
            // Distance of this label from the marker decides whether it is highlighted and how far
            // it rises.
            val deltaX = abs(drawX - selectedX)
            // Labels within half a spacing are lifted by (1 - deltaX / labelSpacing) * 8dp: 8dp
            // when centred, 4dp at the half-spacing edge, 0 beyond.
            if ((deltaX < labelSpacing / 2f)) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                val lift = dp(8f)
                // 越靠近选中位置，文字上移越多
                drawY = drawY - (1f - deltaX / labelSpacing) * lift

            } else {
                // Color is set on every label because the paint is shared, otherwise a highlight
                // would carry over to the following labels.
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
            }

            // Baseline is 16dp above the band baseline before any lift.
            canvas.drawText(label, drawX, drawY, paintXText)
        }

    }

    /**
     * Derives all horizontal geometry from the new size; drawing and touch math depend on these
     * values.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = this.width.toFloat()
        viewHeight = this.height.toFloat()
        // Half the width of the first label plus leftPadding keeps that centred label inside the
        // left edge.
        xStart = paintXText.measureText(xLabels[0]) / 2 + leftPadding
        // 右侧为纵坐标label留出空间
        xEnd = viewWidth - leftPadding - paintYText.measureText(yValues[0].toString()) * 1.5f
        // Twelve labels give 11 gaps, e.g. xStart 24px and xEnd 354px give 30px per column.
        labelSpacing = (xEnd - xStart) / (xLabels.size - 1)
        pointSpacing = labelSpacing
        // Re-derived so the marker stays on its column after a resize; selectedIndex -1 puts it
        // one spacing left of xStart.
        selectedX = xStart + labelSpacing * selectedIndex
    }

    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        timeIndexListener = l
    }

    fun setOnxTimeListener(l: (Long) -> Unit) {
        timeListener = l
    }

    /**
     * Every branch returns true, so the view consumes the whole gesture once it receives the DOWN
     * event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 开始触摸时，判断是否在图表区域内
                sliding = event.y > chartTop

                // Stops a scrolling parent from taking over the drag once the finger starts inside
                // the chart.
                if (sliding) {
                    parent.requestDisallowInterceptTouchEvent(true) //禁止父窗体拦截
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // 如果不是在图表区域内，允许父窗体拦截触摸事件
                sliding = event.y > chartTop

                if (sliding) {
                    // Follows the raw finger x, without the xStart/xEnd clamp that UP applies.
                    selectedX = event.x

                    var targetEntryElement: VPressureBean? = null
                    var minDistance = Int.MAX_VALUE.toFloat()

                    // 遍历所有数据点，寻找最接近的点
                    entries.filter { !it.isHold }.forEach { point ->
                        val pointX = xStart + point.index * pointSpacing
                        // MOVE only matches points within 4dp of the finger, far narrower than
                        // UP's half-spacing window; with <=, ties pick the later entry.
                        val distance = abs(pointX - selectedX)

                        // 如果当前点更接近触摸位置，且没有被标记为hold，则选中它
                        if (distance < dp(4f) && distance <= minDistance) {
                            minDistance = distance
                            targetEntryElement = point
                        }
                    }

                    if (targetEntryElement != null) {
                        selectedIndex = targetEntryElement!!.index
                        entryListener?.invoke(targetEntryElement)
                        timeListener?.invoke(targetEntryElement!!.dayTimestamp)
                    } else {

                        // With no non-hold match, every hold entry within half a spacing reports
                        // its timestamp, and the selection is cleared.
                        entries.filter { it.isHold }.forEach { point ->
                            val pointX = xStart + point.index * pointSpacing
                            val distance = abs(pointX - selectedX)
                            if (distance < pointSpacing / 2f) {
                                timeListener?.invoke(point.dayTimestamp)
                            }
                        }
                        selectedIndex = -1
                        entryListener?.invoke(null)
                    }
                    invalidate() // 重新绘制图表
                    return true
                }
                // Finger moved at or above chartTop, so the parent may intercept again.
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                Log.d("slidertest", "isSlider up  ${sliding}  x=${event.x}")
                // Parent interception is released on both UP and CANCEL, whatever the value of
                // sliding.
                parent.requestDisallowInterceptTouchEvent(false) //释放父窗体拦截
                // 确保最终选中的是最接近的整数点

                var targetEntryElement: VPressureBean? = null
                var minDistance = Int.MAX_VALUE.toFloat()

                //限定左布点
                if (selectedX < xStart)
                    // also assigns xStart and then requests a redraw; the same pattern clamps the
                    // right side.
                    selectedX = xStart.also { invalidate() }
                //限定右布点
                if (selectedX > xEnd)
                    selectedX = xEnd.also { invalidate() }


                // 遍历所有数据点，寻找最接近的点
                entries.filter { !it.isHold }.forEach { point ->

                    val pointX = xStart + point.index * pointSpacing
                    val distance = abs(pointX - selectedX)

                    // Half-spacing window: with 30px spacing, a point matches only while the
                    // marker is under 15px from it.
                    if (distance < pointSpacing / 2f) {
                        if (distance <= minDistance) {
                            minDistance = distance
                            targetEntryElement = point
                        }
                    }
                }
                if (targetEntryElement != null) {
                    // A match snaps selectedX onto the chosen column and notifies both listeners
                    // before redrawing.
                    selectedIndex = targetEntryElement!!.index
                    entryListener?.invoke(targetEntryElement)
                    timeListener?.invoke(targetEntryElement!!.dayTimestamp)
                    // 更新最终位置到选中点
                    selectedX = xStart + selectedIndex * pointSpacing

                    invalidate()
                } else {
                    entries.filter { it.isHold }.forEach { point ->
                        val pointX = xStart + point.index * pointSpacing
                        val distance = abs(pointX - selectedX)
                        if (distance < pointSpacing / 2f) {
                            timeListener?.invoke(point.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    entryListener?.invoke(null)
                    // 无可选数据时仍吸附到最近的列
                    val nearestColumn = Math.round((selectedX - xStart) / pointSpacing).coerceIn(0, xLabels.size - 1)
                    selectedX = xStart + nearestColumn * pointSpacing
                    invalidate()

                }

                return true
            }
        }
        // Other actions, such as extra pointers, are consumed without changing state.
        return true
    }

    /** Shows the year's months with [selected] marked. */
    fun setData(list: List<VPressureBean>, selected: VPressureBean?) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach the
        // chart.
        entries = ArrayList(list)
        // A null selection stores -1, which matches no entry index when coloring.
        selectedIndex = selected?.index ?: -1
        // Before the first layout labelSpacing and xStart are 0, so this yields 0; onSizeChanged
        // re-derives it later.
        selectedX = xStart + labelSpacing * selectedIndex
        invalidate()
    }

    /**
     * Same as assigning entryListener directly.
     */
    fun setOnSelectListener(listener: (VPressureBean?) -> Unit) {
        entryListener = listener
    }
}
