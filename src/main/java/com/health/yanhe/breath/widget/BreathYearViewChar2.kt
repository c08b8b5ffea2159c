/*
 * Draws a year chart of twelve monthly columns with a draggable vertical slider, and reports which
 * month the slider lands on. setData stores the records and the selection. onSizeChanged turns the
 * view width into column positions (xStart, xUnit). onDraw paints the grid, the bars, the
 * bump-shaped slider knob and the month labels from those positions. onTouchEvent moves sliderX,
 * picks the nearest non-hold record and calls the listeners. In every shown use, a record's x is
 * xStart + xUnit * index. Positions stay zero until the first onSizeChanged, which then re-places
 * the slider from selectedIndex.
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
import util.dp
import kotlin.math.abs

class BreathYearViewChar2 constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Bar colours share one RGB value and differ only in the alpha byte: 0x66 for unselected
     * columns and 0xFF for the selected one. The FF-prefixed literal is too large for Int and
     * becomes a Long, hence toInt().
     */
    val COLOR_00FF506F = 0x001AB097
    val COLOR_66FF506F = 0x661AB097
    val COLOR_ffFF506F = 0xFF1AB097.toInt()

    /**
     * One label per column. The first label's width sets xStart, and labels are drawn at xStart +
     * xSpacing * i.
     */
    private var monthLabels = arrayOf(
        "1","2","3","4","5","6","7","8","9","10","11","12"
    )

    /** 纵坐标刻度值，共 5 条线 */
    private var levelValues = arrayOf(48, 38, 28, 18, 8)
    /**
     * Replaced wholesale by setData. Entries with isHold set are skipped when drawing and when
     * snapping, but their timestamps can still reach xTimeListener.
     */
    private var records = mutableListOf<BreathBean>()
    /**
     * Index of the highlighted column, compared with BreathBean.index. -1 means nothing is
     * selected, and every bar is then drawn in the faint colour.
     */
    private var selectedIndex = 0


    /**
     * Filled in by onSizeChanged; both stay 0 before the first layout.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f

    /**
     * Radius of the white knob under the slider. The bump around the knob spans three radii (36dp)
     * on each side of sliderX.
     */
    private val pointRadius = dp(12f)

    // 边距
    private var topMargin = dp(26f)

    // 区域大小
    private var chartHeight = dp(160f)
    /**
     * The knob's baseline sits at topMargin + chartHeight + bottomMargin, which is 236dp from the
     * top.
     */
    private var bottomMargin = dp(50f)
    private val paddingTop = dp(18f)
    private val leftMargin = dp(16f)
    private val rightMargin = dp(44f)
    /**
     * Computed once from the initial chartHeight: 160dp over 4 gaps gives 40dp between the five
     * grid lines. It is not recomputed if chartHeight changes.
     */
    private var gridStep: Float = chartHeight / (levelValues.size - 1) // 每格间距

    // 滑块底部凸起曲线的端点与控制点
    private val pointStart = Point()
    private val pointMid = Point()
    private val pointCtrl1 = Point()
    private val pointCtrl2 = Point()
    /**
     * Reassigned in onDraw to the same object as pointMid, so both curves meet at one shared peak.
     */
    private var pointPeak = Point()
    private val pointEnd = Point()
    private val pointCtrl3 = Point()
    private val pointCtrl4 = Point()

    // 画笔
    private lateinit var paintLine: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintXText: Paint
    private lateinit var paintYText: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintPolyShadow: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintBessel: Paint
    private lateinit var mHighLinePaint: Paint

    // 坐标计算
    private var xStart = 0f
    /**
     * Right limit for the slider on release; the range xStart..xEnd holds all twelve columns.
     */
    private var xEnd = 0f
    private var xUnit = 0f
    private var xSpacing = 0f
    /**
     * Value mapped to the top of the chart: y = topMargin + (1 - v / maxBreath) * chartHeight.
     * With 40, a value of 10 lands 120dp below topMargin and 0 lands on the bottom grid line. The
     * grid labels 48..8 are drawn independently of this scale.
     */
    var maxBreath = 40f


    /**
     * Set on each down or move event: true while the touch is below topMargin.
     */
    var isSlider = false
    var sliderX: Float = 0f
    private var curvePath = Path()
    private var selectedTimestamp = 0L
    init {
        val dashLen = dp(4f)
        val spaceLen = dp(4f)
        // Forces software rendering for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        curvePath = Path()
        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }
        // Gets its gradient shader in onDraw, because the gradient's x position follows sliderX.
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
        // Fills the band below the baseline, including the bump that rises around the slider.
        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }
        // 初始化画笔（以下画笔除 mHighLinePaint 外在绘制中未被使用）
        val redPointPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ffFF506F")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            strokeCap = Paint.Cap.ROUND
        }
        val greenPointPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            strokeCap = Paint.Cap.ROUND
        }
        val whitePointPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = dp(8f)
            strokeCap = Paint.Cap.ROUND
        }
        // Drawing in onDraw reassigns this paint's colour and style for every bar, so each bar
        // must set both before it is drawn.
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#ffFF506F")
            strokeWidth = dp(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
        val greenLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = dp(2f)
            style = Paint.Style.FILL
        }
        val blueDashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashLen, spaceLen), 0f)
            style = Paint.Style.STROKE
        }
        val greenDashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = dp(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashLen, spaceLen), 0f)
            style = Paint.Style.STROKE
        }
        val blueTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = dp(12f)
            strokeWidth = dp(1f)
            color = 0x732E55F3
            style = Paint.Style.FILL
        }
        val greenTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = dp(12f)
            strokeWidth = dp(1f)
            color = 0x735CE4AF
            style = Paint.Style.FILL
        }
        selectedTimestamp = -1L
    }

    var xTimeListener: ((Long) -> Unit)? = null
    var onItemSelectListener: ((BreathBean?) -> Unit)? = null
    var xitemNumberListener: ((Int) -> Unit)? = null
    /**
     * A new LinearGradient is built on every draw so that it follows sliderX, hence the suppressed
     * allocation warning.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 1. 绘制网格横线和纵坐标文字
        levelValues.forEachIndexed { index, value ->
            val y = topMargin + gridStep * index
            val strValue = value.toString()
            canvas.drawLine(leftMargin, y, viewWidth - rightMargin, y, paintLine)
            // A quarter of the font height is added to the grid line's y to bring the
            // right-aligned label roughly level with the line. Labels end at viewWidth -
            // leftMargin.
            val textHeight = (paintYText.fontMetrics.bottom - paintYText.fontMetrics.top) / 4
            canvas.drawText(strValue, viewWidth - leftMargin, y + textHeight, paintYText)
        }
        // 2. 绘制滑块竖线
        if (gridStep > 0) {
            // Colours run faint, strong, faint along the chart height, with the strongest point
            // 37% of the way down.
            paintGradientLine.shader = LinearGradient(
                sliderX, topMargin, sliderX, topMargin + chartHeight,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.breath_point_40),
                    ContextCompat.getColor(context, R.color.breath_point_100),
                    ContextCompat.getColor(context, R.color.breath_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),  // 可调的颜色分布比例
                Shader.TileMode.CLAMP
            )
            canvas.drawLine(sliderX, topMargin, sliderX, topMargin + chartHeight, paintGradientLine)
        }
        // 3. 绘制数据：最小值与最大值相同时画圆点，否则画竖线
        if (records.filter { !it.isHold }.isNotEmpty()) {
            for (item in records.filter { !it.isHold }) {

                // Bars on the selected column get the opaque colour; all others get the 0x66-alpha
                // one.
                val cnowcolr = this.selectedIndex
                mHighLinePaint.color = when (item.index) {
                    cnowcolr -> COLOR_ffFF506F

                    else -> COLOR_66FF506F
                }
                // When min equals max, a dot of radius 4dp is drawn. Otherwise a vertical line
                // runs from min to max, 8dp wide with round caps. Example with maxBreath 40: min
                // 10 and max 30 span topMargin+120dp up to topMargin+40dp.
                if (item.clampedBreathMax() == item.clampedBreathMin()) {
                    mHighLinePaint.style = Paint.Style.FILL
                    canvas.drawCircle(
                        xStart + (xUnit * item.index),
                        topMargin + (1 - item.clampedBreathMax() / (maxBreath)) * chartHeight,
                        dp(4f),
                        mHighLinePaint
                    )
                    continue
                }
                mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                canvas.drawLine(
                    xStart + (xUnit * item.index),
                    topMargin + (1 - item.clampedBreathMin() / (maxBreath)) * chartHeight,
                    xStart + (xUnit * item.index),
                    topMargin + (1 - item.clampedBreathMax() / (maxBreath)) * chartHeight,
                    mHighLinePaint
                )

            }
        }
        // Bump geometry, with r = pointRadius and base = topMargin + chartHeight + bottomMargin.
        // Start and end sit 3r (36dp) left and right of sliderX on base. The peak sits r + r/4
        // (15dp) above base at sliderX. Converting to Int truncates each coordinate.
        pointStart.set(
            (sliderX -3 * pointRadius).toInt(),
            (topMargin+ chartHeight + bottomMargin).toInt()
        )

        pointMid.set(
            (sliderX).toInt(),
            (topMargin + chartHeight + bottomMargin - pointRadius - pointRadius / 4).toInt()
        )

        pointPeak =
            pointMid

        pointEnd.set(
            (sliderX + pointRadius * 3).toInt(),
            (topMargin + chartHeight + bottomMargin).toInt()
        )

        // Control points keep the tangents flat. ctrl1 and ctrl4 lie on base, 1.25r (15dp) inward
        // from the ends. ctrl2 and ctrl3 lie level with the peak, 1.5r (18dp) to either side,
        // giving a smooth rise and fall.
        pointCtrl1.set(
            ((pointStart.x.toFloat() + pointRadius) + (pointRadius / 4)).toInt(),
            pointStart.y
        )

        pointCtrl2.set((pointMid.x - pointRadius - pointRadius / 2).toInt(), pointMid.y)

        pointCtrl3.set((pointPeak.x + pointRadius + pointRadius / 2).toInt(), pointPeak.y)

        pointCtrl4.set(
            (pointEnd.x.toFloat() - pointRadius - (pointRadius / 4)).toInt(),
            pointEnd.y
        )


        // The path runs from the left edge along base, over the bump, to the right edge, then down
        // to the bottom and back. The filled area therefore covers everything below base plus the
        // bump.
        curvePath.reset()
        curvePath.moveTo(0f, topMargin + chartHeight + bottomMargin)
        curvePath.lineTo(pointStart.x.toFloat(), pointStart.y.toFloat())
        curvePath.cubicTo(
            pointCtrl1.x.toFloat(),
            pointCtrl1.y.toFloat(),
            pointCtrl2.x.toFloat(),
            pointCtrl2.y.toFloat(),
            pointMid.x.toFloat(),
            pointMid.y.toFloat()
        )
        curvePath.cubicTo(
            pointCtrl3.x.toFloat(),
            pointCtrl3.y.toFloat(),
            pointCtrl4.x.toFloat(),
            pointCtrl4.y.toFloat(),
            pointEnd.x.toFloat(),
            pointEnd.y.toFloat()
        )
        curvePath.lineTo(viewWidth, topMargin + chartHeight + bottomMargin)
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()
        canvas.drawPath(curvePath, paintBessel)
        // The knob's centre sits on base. Its top, 12dp up, stays 3dp below the 15dp peak, so a
        // thin rim of the bump shows around it.
        canvas.drawCircle(sliderX, topMargin + chartHeight + bottomMargin, pointRadius, paintRound)
        // 绘制 x 轴文字
        for ((i, label) in monthLabels.withIndex()) {
            val x = (xStart + xSpacing * i)
            // Distance from the slider decides whether this month label is highlighted.
            val distanceToCenter = abs(x - sliderX)
            var baseY = topMargin + chartHeight + bottomMargin-dp(16f)
            // Only a label within half a column of the slider is darkened and lifted by (1 - d /
            // xSpacing) * 8dp. At d = 0 it rises 8dp; just inside the half-column limit it rises
            // about 4dp.
            if (distanceToCenter < xSpacing / 2) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                val lift = dp(8f)
                baseY -= (1 - distanceToCenter / xSpacing) * lift
            } else {
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT

            }
            canvas.drawText(label, x, baseY, paintXText)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // xStart is half a month label past leftMargin, so the first label is centred on its
        // column.
        xStart = leftMargin + paintXText.measureText(monthLabels[0]) / 2

        // The right end leaves 1.5 times the width of the first y label for the value labels,
        // which sit at viewWidth - leftMargin.
        val xEndTxt =
            viewWidth - leftMargin - paintYText.measureText(levelValues[0].toString()) * 1.5f
        xEnd = xEndTxt

        // Eleven gaps for twelve months. For example, xStart = 30px and xEnd = 690px give xSpacing
        // = 660 / 11 = 60px.
        xSpacing = (xEnd - xStart) / (monthLabels.size - 1)
        xUnit = xSpacing
        // Puts the slider back on the selected column after a resize, or on the first one.
        sliderX = xStart + (xUnit * selectedIndex.coerceAtLeast(0))
    }

    /**
     * Returns true, so every event it receives is consumed. On a touch below topMargin the parent
     * is asked not to intercept, so an enclosing scroll container does not take over the drag.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isSlider = event.y > topMargin
                if (isSlider)
                    this.parent.requestDisallowInterceptTouchEvent(true)
            }

            // While dragging, sliderX follows the finger without clamping. Selection snaps only to
            // a non-hold record within 4dp of sliderX. Otherwise the selection clears, though any
            // hold record within half a column still reports its timestamp.
            MotionEvent.ACTION_MOVE -> {
                isSlider = event.y > topMargin
                if (!isSlider) {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                sliderX = event.x
                var nearest: BreathBean? = null
                var minDistance = Int.MAX_VALUE.toFloat()
                records.filterNot { it.isHold }.forEach { item ->
                    val x = xStart + (xUnit * item.index)
                    val distance = abs(x - sliderX)
                    if (distance >= dp(4f)) {

                    } else if (distance <= minDistance) {
                        minDistance = distance
                        nearest = item
                    }
                }
                if (nearest != null) {
                    selectedIndex = nearest!!.index
                    onItemSelectListener?.invoke(nearest)
                    xTimeListener?.invoke(nearest!!.dayTimestamp)
                } else {
                    records.filter { it.isHold }.forEach { item ->
                        val x = xStart + (xUnit * item.index)
                        if (abs(x - sliderX) >= xUnit / 2) {
                        } else {
                            xTimeListener?.invoke(item.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    onItemSelectListener?.invoke(null)
                }
                invalidate()
            }

            // On release, sliderX is clamped to [xStart, xEnd], then a wider snap window of half a
            // column is used. With xUnit = 60px, a release 25px from a non-hold column selects it
            // and moves sliderX onto it; a release 35px away selects nothing.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("slidertest", "isSlider up  " + isSlider + "  x=" + event.x)
                this.parent.requestDisallowInterceptTouchEvent(false)
                if (sliderX < xStart) {
                    sliderX = xStart
                    invalidate()
                }
                if (sliderX > xEnd) {
                    sliderX = xEnd
                    invalidate()
                }
                var nearest: BreathBean? = null
                var minDistance = Int.MAX_VALUE.toFloat()
                records.filterNot { it.isHold }.forEach { item ->
                    val x = xStart + (xUnit * item.index)
                    val distance = abs(x - sliderX)
                    if (distance >= xUnit / 2) {

                    } else if (distance <= minDistance) {
                        minDistance = distance
                        nearest = item
                    }
                }
                if (nearest != null) {
                    selectedIndex = nearest!!.index
                    onItemSelectListener?.invoke(nearest)
                    xTimeListener?.invoke(nearest!!.dayTimestamp)
                    sliderX = xStart + (xUnit * selectedIndex)
                    invalidate()
                } else {
                    records.filter { it.isHold }.forEach { item ->
                        val x = xStart + (xUnit * item.index)
                        if (abs(x - sliderX) >= xUnit / 2) {
                        } else {
                            xTimeListener?.invoke(item.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    onItemSelectListener?.invoke(null)
                }
            }
        }

        return true
    }

    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        this.xitemNumberListener = l
    }
    /**
     * The callback receives the dayTimestamp of the selected record, or of a hold record close to
     * the slider.
     */
    fun setOnxTimeListener(l: (Long) -> Unit) {
        this.xTimeListener = l
    }

    /** Shows the year's months with [selected] marked. */
    fun setData(list: List<BreathBean>, selected: BreathBean?) {
        // A copy is kept, so later changes to the caller's list do not reach the chart. Without a
        // selection the slider sits on column 0 but selectedIndex stays -1. Before the first
        // layout xStart and xUnit are 0, and onSizeChanged places the slider again.
        records = list.toMutableList()
        selectedIndex = selected?.index ?: -1
        sliderX = xStart + (xUnit * selectedIndex.coerceAtLeast(0))
        invalidate()
    }
}
