/*
 * Draws a range chart in which each BreathBean whose isHold is false becomes a vertical bar from
 * its clamped min to its clamped max, or a dot when they are equal, at x = firstLabelX + stepX *
 * index over six labelled grid lines. A gradient vertical marker sits at selectedX. Below the
 * chart, a filled shape with a raised bump and a white circle follows the marker, and X labels
 * near it are lifted. setXData and onSizeChanged both derive the shared geometry (firstLabelX,
 * rightBound, xStep, stepX, selectedX) from the labels and the width, so either may run first, and
 * onDraw only reads it. Dragging moves selectedX, snaps to nearby data points and reports the
 * chosen bean's dayTimestamp to the listener set by setOnxTimeListener.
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
import health.BreathBean
import com.health.yanhe.doctornew.R
import util.dp
import androidx.appcompat.app.monthXData
import kotlin.math.abs
import kotlin.math.max

/**
 * The only constructor takes a non-null AttributeSet, so the view can be created from layout
 * inflation but not from code with a Context alone.
 */
class HeartBreathViewChar2(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Index of the highlighted bean. It starts at 0 and is set to -1 when a drag stops away from
     * every non-held point, so that no bar is then drawn in the full-strength color.
     */
    private var selectedIndex = 0 // 当前选中的index
    /**
     * Pixel x of the marker line and the bump. setXData and onSizeChanged recompute it from
     * selectedIndex, but during a move it follows the finger freely.
     */
    private var selectedX = 0f // 当前选中的X轴
    /**
     * Centre of the first X label: half its text width plus paddingLeft, so the first label is not
     * clipped at the left edge.
     */
    private var firstLabelX = 0f
    /**
     * Rightmost x used for labels and points. It leaves 1.5 times the width of the top Y label
     * ("48") free for the right-hand scale.
     */
    private var rightBound = 0f
    private var stepX = 0f // 数据点之间的步长
    private var xStep = 0f // X轴标签之间的步长
    /**
     * Interval count taken from monthXData. The default of 1 makes stepX span the whole width
     * until setXData runs.
     */
    private var xNum = 1f // 数据点之间的间隔数
    private var isSliding = false
    private var viewWidth = 0f
    private var viewHeight = 0f
    private val colorTranslucent = 0x001AB097
    private val colorOpaque = 0xFF1AB097.toInt()
    private var xLabels = arrayOf<String>()
    private val yValues = arrayOf(48, 40, 32, 24, 16, 8)
    /**
     * onDraw reads this list directly, and changing it does not redraw the view by itself. A
     * redraw happens only on the next invalidate, for example one made by setXData or by touch
     * handling.
     */
    var points = arrayListOf<BreathBean>()
    /**
     * Radius of the white circle under the marker. It also sizes the bump, whose half-width is 3 *
     * dotRadius = 36dp.
     */
    private val dotRadius = dp(12f)

    private var paddingTop = dp(26f)
    private var chartHeight = dp(160f)
    private var bottomOffset = dp(50f)
    private val labelOffset = dp(18f)
    private val paddingLeft = dp(16f)
    private val paddingRight = dp(44f)
    /**
     * Grid spacing: 160dp / (6 - 1) = 32dp, so the sixth line lands exactly at paddingTop +
     * chartHeight.
     */
    private var yStep = chartHeight / (yValues.size - 1)
    /**
     * Value mapped to the top grid line. A value v is drawn at paddingTop + (1 - v / maxValue) *
     * chartHeight, so 20 lands at half height and 0 on the bottom line.
     */
    private var maxValue = 40f
    private var path = Path()

    // ====== Paint 对象 ======
    private lateinit var paintLine: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintPolyShadow: Paint
    private lateinit var paintXText: Paint
    private lateinit var paintYText: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintBessel: Paint
    private lateinit var mHighLinePaint: Paint
    /**
     * Receives the dayTimestamp of the bean a drag lands on. It is null until setOnxTimeListener
     * is called, and the safe calls then simply skip notification.
     */
    private var onTimeChangeListener: ((Long) -> Unit)? = null

    fun setOnxTimeListener(l: (Long) -> Unit) {
        onTimeChangeListener = l
    }

    /**
     * Reusable points for the bump outline. They are overwritten on every onDraw, so no Point
     * objects are allocated per frame.
     */
    private val anchorStart = Point()
    private val anchorMid = Point()
    private val controlStart = Point()
    private val controlMid = Point()
    /**
     * Reassigned in onDraw to the very same Point object as anchorMid, so both names read the peak
     * coordinates.
     */
    private var anchorMidRef = Point()
    private val anchorEnd = Point()
    private val controlEnd1 = Point()
    private val controlEnd2 = Point()

    init {
        val dashLength = dp(4f)
        val dashGap = dp(4f)
        // Renders this view into a software layer instead of through hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        path = Path()


        // ==== 画笔初始化 ====
        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }

        // 选中位置的渐变竖线
        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(2f)
        }
        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(2f)  // 设置线条宽度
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
            // 波峰点
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }

        // 底部的贝塞尔曲线
        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }
        val max = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ffFF506F")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
        val min = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }


        val dash = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
        // Shared by every bar and dot. onDraw sets its color and style for each bean before
        // drawing, because values left over from the previous bean would otherwise carry over.
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#ffFF506F")
            strokeWidth = 8f
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        val paintBigText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = 2f
            style = Paint.Style.FILL
        }
        val paintSmallText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
            style = Paint.Style.STROKE
        }
        val paintGreenDash = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
            style = Paint.Style.STROKE
        }
        val mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = dp(12f)
            strokeWidth = dp(1f)
            color = 0x732E55F3
            style = Paint.Style.FILL
        }
        val mGreenTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = dp(12f)
            strokeWidth = dp(1f)
            color = 0x735CE4AF
            style = Paint.Style.FILL
        }

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Y轴刻度文字 和横向虚线
        yValues.forEachIndexed { i, value ->
            val y = paddingTop + yStep * i
            canvas.drawLine(paddingLeft, y, viewWidth - paddingRight, y, paintLine)
            val vertical =
                (paintYText.fontMetrics.let { it.bottom - it.top }) / 4
            canvas.drawText(value.toString(), viewWidth - paddingLeft, y + vertical, paintYText)
        }
        // 绘制竖线
        if (yStep > 0) {
            val gradient = LinearGradient(
                selectedX,
                paddingTop,
                selectedX,
                paddingTop + chartHeight,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.breath_point_40),
                    ContextCompat.getColor(context, R.color.breath_point_100),
                    ContextCompat.getColor(context, R.color.breath_point_40),
                ),
                floatArrayOf(0.0f, 0.37f, 1.0f),
                Shader.TileMode.CLAMP
            )
            paintGradientLine.shader = gradient
            canvas.drawLine(
                selectedX,
                paddingTop,
                selectedX,
                paddingTop + chartHeight,
                paintGradientLine
            )
        }

        // 绘制有数据的点
        if (points.filter { !it.isHold }.isNotEmpty()) {
        points.filter { !it.isHold }.forEach { bean ->
                if (bean.index == selectedIndex) {
                    mHighLinePaint.color = Color.parseColor("#ffFF506F")
                }else{
                    mHighLinePaint.color = Color.parseColor("#66FF506F")
                }
                // When min equals max, the bean is drawn as a filled dot of radius 4dp at that
                // value instead of a line.
                if (bean.clampedBreathMax() == bean.clampedBreathMin()) {
                    mHighLinePaint.style = Paint.Style.FILL //画实心圆
                    canvas.drawCircle(
                        firstLabelX + stepX * bean.index,
                        paddingTop+ (1 -bean.clampedBreathMax() /maxValue ) * chartHeight,
                        dp(4f),
                        mHighLinePaint
                    )
                } else {
                    mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                    // Bar from the min height (lower on screen) to the max height, using the
                    // paint's 8px stroke with round caps.
                    canvas.drawLine(
                        (firstLabelX + stepX * bean.index),
                        (paddingTop +  (1 -bean.clampedBreathMin() /maxValue ) * chartHeight),
                        (firstLabelX + stepX * bean.index),
                        (paddingTop + (1 -bean.clampedBreathMax() /maxValue ) * chartHeight),
                        mHighLinePaint
                    )
                }
            }
        }
        // Bump outline around the marker with baseline B = paddingTop + chartHeight + bottomOffset
        // = 236dp. It starts at selectedX - 36dp, peaks at selectedX at B - 12dp - 3dp = B - 15dp,
        // and ends at selectedX + 36dp.
        anchorStart.set(
            (selectedX - dotRadius * 3).toInt(),
            (paddingTop + chartHeight + bottomOffset).toInt()
        )
        anchorMid.set(
            selectedX.toInt(), (paddingTop + chartHeight + bottomOffset - dotRadius - dotRadius / 4f).toInt()
        )
        anchorMidRef = anchorMid
        anchorEnd.set(
            (selectedX + dotRadius * 3).toInt(),
            (paddingTop + chartHeight + bottomOffset).toInt()
        )
        // 第一段
        controlStart.set((anchorStart.x + dotRadius + dotRadius / 4).toInt(), anchorStart.y)
        controlMid.set((anchorMid.x - dotRadius - dotRadius / 2f).toInt(), anchorMid.y)
        controlEnd1.set((anchorMidRef.x + dotRadius + dotRadius / 2f).toInt(), anchorMidRef.y)
        controlEnd2.set((anchorEnd.x - dotRadius - dotRadius / 4f).toInt(), anchorEnd.y)
        // The closed outline runs along the baseline from x = 0, over the two cubic halves of the
        // bump, on to the right edge, down to the view bottom and back. Everything below the
        // baseline is filled, with the bump rising above it.
        path.reset()
        path.moveTo(0f, paddingTop + chartHeight + bottomOffset)// 设置Path的起点 左上
        path.lineTo(anchorStart.x.toFloat(),anchorStart.y.toFloat())
        path.cubicTo(
            controlStart.x.toFloat(),controlStart.y.toFloat(),
            controlMid.x.toFloat(),controlMid.y.toFloat(),
            anchorMid.x.toFloat(),anchorMid.y.toFloat()
        )
        path.cubicTo(
            controlEnd1.x.toFloat(),controlEnd1.y.toFloat(),
            controlEnd2.x.toFloat(),controlEnd2.y.toFloat(),
            anchorEnd.x.toFloat(),anchorEnd.y.toFloat()
        )
        path.lineTo(viewWidth, paddingTop + chartHeight + bottomOffset) // 右上
        path.lineTo(viewWidth, viewHeight) // 右下
        path.lineTo(0f, viewHeight) // 左下
        path.close() // 闭合Path路径
        canvas.drawPath(path, paintBessel) // 绘制贝塞尔曲线
        // 中间波峰点
        canvas.drawCircle(selectedX, paddingTop + chartHeight + bottomOffset, dotRadius, paintRound)
        // X轴时间刻度 运动水平坐标
        xLabels.forEachIndexed { i, s ->
            val x = firstLabelX + xStep * i
            val diff = abs(x - selectedX)
            val y =
                paddingTop + chartHeight + bottomOffset - dp(16f)
            var yy= y
            // Labels within half an xStep of the marker are darkened and raised by (1 - diff /
            // xStep) * 8dp. Example: diff 0 raises 8dp, diff = xStep / 4 raises 6dp, and diff just
            // under xStep / 2 raises about 4dp.
            if (diff < xStep / 2) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                val full = dp(8f)
                // 越靠近选中位置，标签上移越多
                yy = y - (1 - diff / xStep) * full
            } else {
                // The color and typeface are reset on every other label because paintXText is
                // shared and may still hold the highlight color from a previous label.
                paintXText.apply {
                    color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                    typeface = Typeface.DEFAULT
                }
            }
            canvas.drawText(s, firstLabelX + xStep * i, yy, paintXText)
        }
    }

    /**
     * Recomputes the same geometry as setXData once the real size is known. It is skipped while
     * there are no labels, which keeps xLabels[0] from being read on an empty array.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        if (xLabels.isNotEmpty()) {
            firstLabelX = paintXText.measureText(xLabels[0]).div(2) + paddingLeft
            // 右边界留出Y轴刻度文字的宽度
            rightBound = viewWidth - paddingLeft -
                paintYText.measureText(yValues.first().toString()) * 1.5f
            // Example: firstLabelX 30px, rightBound 330px, 5 labels and xNum 30 give xStep = 75px
            // and stepX = 10px. With selectedIndex 3, selectedX = 60px.
            xStep = (rightBound - firstLabelX) / (xLabels.size - 1)
            // The point step divides the span by the data count, as in setXData.
            stepX = (rightBound - firstLabelX) / xNum
            selectedX = stepX * selectedIndex + firstLabelX
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only presses lower than paddingTop start a slide. The parent is then told not to
                // intercept, so a scrolling container does not take over the drag.
                isSliding = event.y > paddingTop
                // 在图表范围内按下时,禁止父view拦截事件
                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Checked again on every move. Moving up into the top padding hands interception
                // back to the parent.
                isSliding = event.y > paddingTop
                if (isSliding) {
                    // The marker follows the finger first and is moved back onto a point only if
                    // one is close.
                    selectedX = event.x
                    // 真实有数据点
                    var nearest: BreathBean? = null
                    var minDistance = Int.MAX_VALUE.toFloat()
                    points.filter { !it.isHold }.forEach {
                        val distance = abs(firstLabelX + stepX * it.index - selectedX)
                        // While dragging, a point is picked only within 4dp. Because the
                        // comparison is <=, the later of two equally distant points in the list
                        // wins.
                        if (distance < dp(4f) && distance <= minDistance) {
                            minDistance = distance
                            nearest = it
                        }
                    }
                    if (nearest != null) {
                        selectedIndex = nearest!!.index
                        onTimeChangeListener?.invoke(nearest!!.dayTimestamp)
                        // Snaps the marker exactly onto the chosen point's x.
                        selectedX = firstLabelX + stepX * selectedIndex
                        invalidate()
                    } else {
                        // With no data point close by, held beans within half a step still report
                        // their timestamp. The selection is cleared while the marker stays under
                        // the finger.
                        points.filter { it.isHold }.forEach {
                            val distance = abs(firstLabelX + stepX * it.index - selectedX)
                            if (distance < stepX / 2f) {
                                onTimeChangeListener?.invoke(it.dayTimestamp)
                            }
                        }
                        selectedIndex = -1
                    }
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // Reached on release or cancel. Interception is always restored here, whether or not a
            // slide started.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("breathtest", "isSlider up  $isSliding  x=${event.x}")
                var nearest: BreathBean? = null
                var minDistance = Int.MAX_VALUE.toFloat()
                parent.requestDisallowInterceptTouchEvent(false)
                // 约束边界（不能滑出去）
                if (selectedX < firstLabelX) {
                    selectedX = firstLabelX
                    invalidate()
                }
                if (selectedX > rightBound) {
                    selectedX = rightBound
                    invalidate()
                }
                points.filter { !it.isHold }.forEach {
                    val distance = abs(firstLabelX + stepX * it.index - selectedX)
                    // Release uses a wider catch radius of max(4dp, stepX / 2). With stepX = 10px,
                    // that is 5px unless 4dp is larger on the device. Here selectedX is left where
                    // it is, and only selectedIndex and the listener change.
                    if (distance < max(dp(4f), stepX / 2f) && distance <= minDistance) {
                        minDistance = distance
                        nearest = it
                    }
                }
                // 找到了最近的点
                if (nearest != null) {
                    selectedIndex = nearest!!.index
                    onTimeChangeListener?.invoke(nearest!!.dayTimestamp)
                    invalidate()
                } else {
                    points.filter { it.isHold }.forEach {
                        val distance = abs(firstLabelX + stepX * it.index - selectedX)
                        if (distance < stepX / 2f) {
                            onTimeChangeListener?.invoke(it.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                }
            }
        }
        // Always consumes the event, so this view receives the whole gesture once it is pressed.
        return true
    }

    // 设置数据
    fun setXData(startTimeStamp: Long) {
        // monthXData returns the label list and the number of data intervals. xLabels[0] below
        // requires that list to be non-empty.
        val (lab, num) = monthXData(startTimeStamp)
        xLabels = lab.toTypedArray()
        firstLabelX = paintXText.measureText(xLabels[0]).div(2) + paddingLeft
        // Before layout, viewWidth is 0 and these values come out wrong, but onSizeChanged
        // recomputes them from the stored labels and xNum once the size is known.
        rightBound = viewWidth - paddingLeft -
            paintYText.measureText(yValues.first().toString()) * 1.5f
        xStep = (rightBound - firstLabelX) / (lab.size - 1)
        xNum = num.toFloat()
        // Points are spaced by the interval count, not by the label count, so bean index i sits at
        // firstLabelX + i * span / num.
        stepX =  (rightBound - firstLabelX) / num
        // Keeps the current selectedIndex and places the marker on it under the new spacing.
        selectedX = stepX * selectedIndex + firstLabelX
        invalidate()
    }

    /**
     * Read-only access to the two color constants defined near the top of the class.
     */
    val COLOR_00FF506F: Int
        get() = colorTranslucent
    val COLOR_ffFF506F: Int
        get() = colorOpaque
}
