/*
 * Draws one day of pressure readings as vertical min–max bars over a 0–100 grid, with a cursor the
 * user can drag that snaps to the nearest reading. setData stores the readings and the selected
 * index. onSizeChanged works out the horizontal layout (xOrigin, maxX, xSpacing, sliderStep) and
 * puts the cursor back on the selected index. onDraw paints, in order, the grid, the gradient
 * cursor line, the bars, a raised curve with a round knob under the cursor, and the time labels.
 * onTouchEvent moves touchX and updates selectedIndex, then reports the matching reading through
 * onItemSelected; every x position comes from xOrigin + sliderStep * index.
 */
package com.health.yanhe.pressure2.widget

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
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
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

/**
 * The chart is driven by touchX, selectedIndex and dataPoints, which setData, onSizeChanged and
 * onTouchEvent change and onDraw reads.
 */
class PressureDayViewChar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    // 坐标轴相关
    private var isSliding: Boolean = false
    /**
     * Left end of the time axis, set in onSizeChanged to leftMargin plus half the width of the
     * first x label, so that label, centred here, stays inside the margin.
     */
    private var xOrigin: Float = 0f  // X轴起点
    /**
     * Right end of the time axis; on release the cursor is clamped between xOrigin and this value.
     */
    private var maxX: Float = 0f  // X轴终点
    /**
     * Pixels per data index, equal to xSpacing / 6. With labels six hours apart, the 24 steps
     * across the four gaps put index 0 at 00:00 and index 24 at 24:00.
     */
    private var sliderStep: Float = 0f

    /**
     * Horizontal distance between neighbouring x labels.
     */
    var xSpacing: Float = 0f
    /**
     * Receives the reading nearest the cursor after a drag or release, or null when no reading is
     * close enough.
     */
    var onItemSelected: ((VPressureBean?) -> Unit)? = null
    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f
    /**
     * Cursor x in pixels; the gradient line, the raised curve, the knob and the label lift are all
     * placed from it.
     */
    private var touchX: Float = 0f
    val COLOR_00FF506F = 1749143//交界色
    val COLOR_ffFF506F = -15028073
    val COLOR_66FF506F = 1713025175//交界色
    private var xLabels: Array<String> = arrayOf("00:00", "06:00", "12:00", "18:00", "24:00")
    /**
     * Grid labels from top to bottom; five values give four gaps, so yStep is chartHeight / 4.
     */
    private var yValues: Array<Int> = arrayOf(100, 75, 50, 25, 0)
    private var dataPoints: ArrayList<VPressureBean> = arrayListOf()
    /**
     * Radius of the white knob; it also sets the size of the raised curve, which reaches 3 radii
     * to each side and rises 1.25 radii.
     */
    private val pointRadius: Float
    /**
     * Reused and reset on every draw, so no path is allocated per frame.
     */
    private var bezierPath: Path

    // 画布相关
    private var chartTop: Float = 0f
    private var chartHeight: Float = 0f
    /**
     * Gap from the bottom grid line to the baseline of the raised curve and the knob centre.
     */
    private var bottomPadding: Float = 0f
    private val leftMargin: Float
    /**
     * Grid lines end this far from the right edge, which leaves room for the right-aligned y
     * labels.
     */
    private val rightMargin: Float
    /**
     * Vertical distance between grid rows; it is computed in init, after chartHeight is set.
     */
    private var yStep: Float = 0f


    //画贝塞尔
    private val leftBottom = Point()
    private val peakTop = Point()
    private val leftControl1 = Point()
    private val leftControl2 = Point()
    private var curveMid = Point()
    private val rightBottom = Point()
    private val rightControl1 = Point()
    private val rightControl2 = Point()

    // 画笔相关
    private lateinit var paintLine: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintXText: Paint
    private lateinit var paintYText: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintPolyShadow: Paint
    private lateinit var paintSinglePolyShadow: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintBessel: Paint
    private lateinit var mHighLinePaint: Paint
    private lateinit var mHighLinePaintTop: Paint
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER) //资源相交的部分会被绘制

    var lastTimestamp = -1L
    /**
     * Value that maps to the top grid line: a value v is drawn at chartTop + (1 - v / maxValue) *
     * chartHeight. With 100 and a 160dp chart, 75 lands 40dp below chartTop, on the "75" grid row.
     */
    var maxValue = 100f

    init {
        pointRadius = DensityUtils.dpToPx(12f)
        chartTop = DensityUtils.dpToPx(26f)
        chartHeight = DensityUtils.dpToPx(160f)
        bottomPadding = DensityUtils.dpToPx(50f)
        DensityUtils.dpToPx(18f)
        leftMargin = DensityUtils.dpToPx(16f)
        rightMargin = DensityUtils.dpToPx(44f)
        // Must stay after chartHeight is assigned, or the row spacing would be computed from zero.
        yStep = chartHeight / (yValues.size - 1)


        val dashWidth = DensityUtils.dpToPx(4f)
        val dashGap = DensityUtils.dpToPx(4f)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val linePath = Path()
        bezierPath = Path()
        //横线
        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(1f)
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }
        //竖线
        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
        }

        //无效点
        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }

        //拟合线阴影
        paintPolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 0f
        }

        //单独折线阴影
        paintSinglePolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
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
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(2f)
            isAntiAlias = true
        }
        paintRound = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }

        //贝塞尔填充
        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }

        val paint1 = Paint().apply {
            isAntiAlias = true
            color = COLOR_ffFF506F
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        val paint2 = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }
        val paint3 = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dpToPx(8f)
            strokeCap = Paint.Cap.ROUND
        }

        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = COLOR_ffFF506F
            strokeWidth = DensityUtils.dpToPx(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }


        mHighLinePaintTop = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = COLOR_ffFF506F
            strokeWidth = DensityUtils.dpToPx(8f)
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }


        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#00FFfffF")
            strokeWidth = DensityUtils.dpToPx(0f)
            style = Paint.Style.STROKE
        }
        //标准线
        val standardLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = DensityUtils.dpToPx(2f)
            style = Paint.Style.FILL
        }

        //分割线
        val dashPaint1 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
            style = Paint.Style.STROKE
        }
        val dashPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
            style = Paint.Style.STROKE
        }

        //数字
        val textPaint1 = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            color = 0x732E55F3
            style = Paint.Style.FILL
        }
        val textPaint2 = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            color = 0x735CE4AF
            style = Paint.Style.FILL
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制Y轴标签和网格线
        yValues.forEachIndexed { i, values ->
            val y = chartTop + yStep * i
            val label = "$values"
            canvas.drawLine(leftMargin, y, viewWidth - rightMargin, y, paintLine)
            val metrics = paintYText.fontMetrics

            val textHeight = metrics.bottom - metrics.top
            // Labels are right-aligned at viewWidth - leftMargin; adding a quarter of the font
            // height moves the text down so it sits roughly centred on its grid line.
            canvas.drawText(label, viewWidth - leftMargin, y + textHeight / 4, paintYText)
        }
        //选中竖线
        if (yStep > 0) {
            // The gradient is built again each frame because its start and end follow touchX. Its
            // colour stops are at 0, 0.37 and 1 of the chart height.
            paintGradientLine.shader = LinearGradient(
                touchX, chartTop, touchX, chartTop + chartHeight, intArrayOf(
                    ContextCompat.getColor(context, R.color.pressure_point_40),
                    ContextCompat.getColor(context, R.color.pressure_point_100),
                    ContextCompat.getColor(context, R.color.pressure_point_40)
                ), floatArrayOf(0f, 0.37f, 1f), Shader.TileMode.CLAMP
            )
            canvas.drawLine(touchX, chartTop, touchX, chartTop + chartHeight, paintGradientLine)
        }
        //绘制数据点
        if (dataPoints.isNotEmpty()) {
            //有效
            val filterSignalQuality1 = dataPoints.filter { b: VPressureBean -> !b.isHold }
            filterSignalQuality1.forEach { t ->

                if (t.index == selectedIndex) {
                    mHighLinePaint.color = PressureHelper.getSelectedColor(t.breath)
                    mHighLinePaintTop.color = PressureHelper.getSelectedColor(t.breath)
                } else {
                    mHighLinePaint.color = PressureHelper.getNormalColor(t.breath)
                    mHighLinePaintTop.color = PressureHelper.getNormalColor(t.breath)
                }
                // When the clamped min and max are equal there is no length to draw, so a 4dp dot
                // is drawn at that value.
                if (t.clampedBreathMax() == t.clampedBreathMin()) {


                    mHighLinePaint.style = Paint.Style.FILL
                    canvas.drawCircle(
                        xOrigin + sliderStep * t.index,
                        chartTop + (1 - t.clampedBreathMax() / maxValue) * chartHeight,
                        DensityUtils.dpToPx(4f),
                        mHighLinePaint
                    )
                } else {
                    mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                    //有效点
                    canvas.save()
                    // The 8dp round-capped stroke reaches 4dp past each end. The clip keeps the
                    // top cap rounded but cuts the bottom flat at the min value. For example, min
                    // 40 and max 60 on a 160dp chart run from chartTop+96dp up to chartTop+64dp.
                    canvas.clipRect(
                        Rect(
                            (xOrigin + sliderStep * t.index - DensityUtils.dpToPx(4f)).toInt(),
                            (chartTop + (1 - t.clampedBreathMax() / maxValue) * chartHeight - DensityUtils.dpToPx(4f)).toInt(),
                            (xOrigin + sliderStep * t.index + DensityUtils.dpToPx(4f)).toInt(),
                            (chartTop + (1 - t.clampedBreathMin() / maxValue) * chartHeight).toInt()
                        )
                    )
                    canvas.drawLine(
                        xOrigin + sliderStep * t.index,
                        chartTop + (1 - t.clampedBreathMin() / maxValue) * chartHeight,
                        xOrigin + sliderStep * t.index,
                        chartTop + (1 - t.clampedBreathMax() / maxValue) * chartHeight,
                        mHighLinePaint
                    )
                    // Restores the canvas so the clip does not affect later bars or the bump.
                    canvas.restore()
                }
            }
        }

        //画三角card
        leftBottom.set(
            (touchX - pointRadius * 3).toInt(),
            (chartTop + chartHeight + bottomPadding).toInt()
        )
        peakTop.set(touchX.toInt(), (chartTop + chartHeight + bottomPadding - pointRadius - pointRadius / 4).toInt())
        // curveMid is made the same Point object as peakTop, so the right curve starts exactly
        // where the left one ends.
        curveMid = peakTop
        rightBottom.set(
            (touchX + pointRadius * 3).toInt(),
            (chartTop + chartHeight + bottomPadding).toInt()
        )

        // Each outer control point lies on the baseline and each inner one at peak height, so the
        // curve leaves the baseline flat and crosses the peak flat.
        leftControl1.set((leftBottom.x + pointRadius + pointRadius / 4).toInt(), leftBottom.y)
        leftControl2.set(
            (peakTop.x - pointRadius / 2 - pointRadius / 4).toInt(),
            peakTop.y
        )

        rightControl1.set(
            (curveMid.x + pointRadius / 2 + pointRadius / 4).toInt(),
            curveMid.y
        )
        rightControl2.set(
            (rightBottom.x - pointRadius - pointRadius / 4).toInt(),
            rightBottom.y
        )

        // The path runs along the baseline from x 0 to the bump, over it, on to viewWidth, then
        // down and back along the bottom edge. The filled shape covers everything below the
        // baseline plus the bump.
        bezierPath.reset()
        // 移动到起始点
        bezierPath.moveTo(0F, chartTop + chartHeight + bottomPadding)
        // 绘制三阶贝塞尔曲线
        bezierPath.lineTo(leftBottom.x.toFloat(), leftBottom.y.toFloat())
        bezierPath.cubicTo(
            leftControl1.x.toFloat(),
            leftControl1.y.toFloat(),
            leftControl2.x.toFloat(),
            leftControl2.y.toFloat(),
            peakTop.x.toFloat(),
            peakTop.y.toFloat()
        )
        bezierPath.cubicTo(
            rightControl1.x.toFloat(),
            rightControl1.y.toFloat(),
            rightControl2.x.toFloat(),
            rightControl2.y.toFloat(),
            rightBottom.x.toFloat(),
            rightBottom.y.toFloat()
        )
        bezierPath.lineTo(this@PressureDayViewChar2.viewWidth, chartTop + chartHeight + bottomPadding)
        bezierPath.lineTo(this@PressureDayViewChar2.viewWidth, this@PressureDayViewChar2.viewHeight)
        bezierPath.lineTo(0F, this@PressureDayViewChar2.viewHeight)
        bezierPath.close()
        canvas.drawPath(bezierPath, paintBessel)
        // The knob is centred on the baseline with radius pointRadius, so the top 0.25 radius of
        // the bump still shows above it.
        canvas.drawCircle(
                touchX, chartTop + chartHeight + bottomPadding, pointRadius, paintRound
            )

        // 绘制X轴标签
        xLabels.forEachIndexed { i, label -> // 根据竖线X坐标调整标签颜色和位置
            val xfff = xOrigin + xSpacing * i
            val distance = abs(xfff - touchX)
            // Resting baseline for the labels, 16dp above the bump baseline.
            val fl = chartTop + chartHeight + bottomPadding - DensityUtils.dpToPx(16f)
            val float = if (distance < xSpacing / 2) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                val lift = DensityUtils.dpToPx(8f)
                fl - (1 - distance / xSpacing) * lift // 根据距离调整文字位置
            } else {
                // paintXText is shared by all labels, so colour and typeface are set in both
                // branches to undo changes made for an earlier label.
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
                fl
            }
            canvas.drawText(
                label,
                xfff,
                float, paintXText
            )
        }
    }
    /**
     * Index of the highlighted reading; -1 means none. It starts at 0 before any data is set.
     */
    private var selectedIndex = 0

    /**
     * Lays out the axis from the real width. For example, with xOrigin 60 and maxX 960, xSpacing
     * is 225 and sliderStep 37.5, so index 8 sits at x 360.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat();
        viewHeight = height.toFloat();
        val labelsWidths = leftMargin + paintXText.measureText(xLabels[0]) / 2
        xOrigin = labelsWidths
        // Keeps 1.5 times the width of the widest y label ("100") clear on the right.
        maxX = this@PressureDayViewChar2.viewWidth - leftMargin - paintYText.measureText(yValues[0].toString()) * 1.5f
        xSpacing = (maxX - xOrigin) / (xLabels.size - 1)
        sliderStep= xSpacing/6

        // Moves the cursor back onto the selected index after a resize. With selectedIndex -1 this
        // lands one step left of xOrigin.
        touchX = xOrigin +( sliderStep * selectedIndex)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches below chartTop drag the cursor. In that case the parent is asked
                // not to intercept the gesture, so a scrolling container does not take it over.
                isSliding = event.y > chartTop
                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Re-checked on every move: moving above chartTop hands the gesture back to the
                // parent instead of moving the cursor.
                isSliding = event.y > chartTop
                if (isSliding) {
                    // While dragging, the cursor follows the finger without clamping; clamping
                    // happens only on release.
                    touchX = event.x;
                    // 更新选中点
                    // 取出touchX附近最近的数据点

                    var closestPoint: VPressureBean? = null
                    var minDistance = Int.MAX_VALUE.toFloat()

                    // A reading counts only if it lies within sliderStep / 2 + 4dp of the cursor.
                    // Because ties use <=, a later reading in the list wins over an earlier one at
                    // the same distance.
                    for (point in dataPoints) {

                        val actualX: Float =xOrigin + sliderStep* point.index
                        val distance= abs(actualX - touchX)
                        if (distance < sliderStep/2 + DensityUtils.dpToPx(4f)) {
                            if (distance <= minDistance) {
                                minDistance = distance
                                closestPoint = point
                            }
                        }
                    }

                    // 如果找到有效的最近点，则更新选中/高亮状态
                    if (closestPoint != null) {
                        val selectedPoint = closestPoint
                        selectedIndex = selectedPoint.index
                        onItemSelected?.invoke(closestPoint)
                    } else {

                        // 如果没有找到最接近数值，则更新选中/高亮状态
                        selectedIndex = -1
                        onItemSelected?.invoke(null)
                    }
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }

            }

            // Cancel is handled like a release: the cursor is clamped to the axis, then snapped to
            // the nearest reading.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 更新选中点
                Log.d("chartdebug", "isSlider up  " + isSliding + "  x=" + event.x)
                parent.requestDisallowInterceptTouchEvent(false)

                // Keeps the cursor between xOrigin and maxX, the ends of the axis.
                if (touchX < xOrigin) {
                    touchX = xOrigin
                    invalidate()
                }
                if (touchX > maxX) {
                    touchX = maxX
                    invalidate()
                }

                var closestPoint: VPressureBean? = null
                var minDistance = Int.MAX_VALUE.toFloat()

                // Same search as during a move, run on the clamped position.
                for (point in dataPoints) {

                    val actualX: Float =xOrigin + sliderStep* point.index
                    val distance= abs(actualX - touchX)
                    if (distance < sliderStep/2 + DensityUtils.dpToPx(4f)) {
                        if (distance <= minDistance) {
                            minDistance = distance
                            closestPoint = point
                        }
                    }
                }

                // 如果找到有效的最近点，则更新选中/高亮状态
                if (closestPoint != null) {
                    val selectedPoint = closestPoint
                    selectedIndex = selectedPoint.index
                    onItemSelected?.invoke(selectedPoint)
                    // Snaps the cursor onto the chosen reading's exact x position.
                    touchX = xOrigin + sliderStep * selectedIndex
                    invalidate()

                } else {

                    // 如果没有找到最接近数值，则更新选中/高亮状态
                    selectedIndex = -1
                    onItemSelected?.invoke(null)
                }
            }


            else -> {}
        }
        // Always returns true so the view keeps receiving the rest of the gesture, including
        // touches above chartTop.
        return true
    }



    /** Shows the day's hourly buckets with [selected] marked. */
    fun setData(list: List<VPressureBean>, selected: VPressureBean?) {
        // Copies the list, so later changes to the caller's list do not reach the chart.
        dataPoints = ArrayList(list)
        selectedIndex = selected?.index ?: -1
        // Uses the current layout. Before the first onSizeChanged, xOrigin and sliderStep are 0;
        // onSizeChanged later recomputes touchX from selectedIndex. This call does not notify
        // onItemSelected.
        touchX = xOrigin + (sliderStep * selectedIndex)
        invalidate()
    }

    /**
     * Replaces any listener set earlier, either through this method or by assigning onItemSelected
     * directly.
     */
    fun setOnSelectListener(listener: (VPressureBean?) -> Unit) {
        onItemSelected = listener
    }
}
