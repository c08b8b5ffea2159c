/*
 * Draws a month of pressure records as a chart. Each record is a dot or a colour-banded vertical
 * bar, placed by its day index between xOrigin and xEnd, over five grid lines labelled 100 to 0. A
 * gradient line and a curved bubble with a round handle mark sliderX, and the day labels near it
 * are lifted. setData stores the records and the selection, then setXData derives the x geometry
 * from monthXData; onSizeChanged repeats that math once the width is known. Touch moves sliderX,
 * snaps it to a nearby non-held record and reports through the two listeners, while onDraw reads
 * the same shared geometry and selection state.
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
import androidx.appcompat.app.monthXData
import androidx.core.content.ContextCompat
import health.VPressureBean
import com.health.yanhe.doctornew.R
import com.health.yanhe.pressure2.PressureHelper
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import app.helper.DensityUtils

/**
 * Takes only the two-argument View constructor, so it can be inflated from layout XML.
 */
class PressureMonthViewChar2(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet) {
    /**
     * X of day index 0, computed as leftPadding plus half the width of the first X label so that
     * label is centred on it.
     */
    private var xOrigin: Float = 0f
    /**
     * Right end of the plot, which leaves room for the widest Y label ("100") times 1.5; clamping
     * on release keeps sliderX from going past it.
     */
    private var xEnd: Float = 0f
    /**
     * Spacing between neighbouring X labels, the label span divided by (label count - 1); it can
     * differ from xPerIndex.
     */
    private var xStep: Float = 0f
    /**
     * Spacing per record index, the span divided by dayCount, so index i sits at xOrigin + i *
     * xPerIndex and index dayCount sits exactly at xEnd.
     */
    private var xPerIndex: Float = 0f
    /**
     * True while the current touch is below chartTop; recomputed on each DOWN and MOVE.
     */
    private var isSliding = false
    /**
     * Index of the highlighted record, or -1 when nothing is selected; setData sets it to -1 for a
     * null selection.
     */
    private var selectedIndex = 0
    /**
     * Top of the value scale: a value v maps to y = chartTop + chartHeight * (1 - v / maxValue),
     * so 50 lands halfway down the chart and 0 lands on the bottom line.
     */
    private var maxValue: Float = 100f
    // 底部X轴标签文字集合
    private var xLabels = arrayOf<String>()
    // Y轴数字集合
    private var yValues = arrayOf(100, 75, 50, 25, 0)
    /**
     * Both are set only in onSizeChanged and stay 0 before the first layout.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f
    // 底部时间与图表区域距离
    private var bottomPadding: Float = DensityUtils.dpToPx(50F)
    // 图表高度
    private var chartHeight = DensityUtils.dpToPx(160f)
    // Y轴每格的高度
    private var yStep: Float = chartHeight / (yValues.size - 1)
    // 图表右边间距
    private val rightPadding = DensityUtils.dpToPx(44F)
    // 图表左边间距
    private val leftPadding = DensityUtils.dpToPx(16F)
    /**
     * Y of the top grid line (value 100). Touches above it do not move the slider.
     */
    private var chartTop = DensityUtils.dpToPx(26f)
    // 展示拖动气泡的圆弧半径
    private val handleRadius = DensityUtils.dpToPx(12F)
    // 水平分隔线
    private lateinit var paintLine: Paint
    /**
     * Month time handed to monthXData. init sets it to -1, but onSizeChanged reads it only when
     * xLabels is non-empty, and xLabels is filled only after setXData has stored a real value.
     */
    private var xTime: Long = 0
    // 拖动气泡的圆弧背景
    private lateinit var paintBessel: Paint
    /**
     * Shared by the dots and the bars. onDraw sets its style and colour before each use, because
     * every record changes them.
     */
    private lateinit var mHighLinePaint: Paint
    // 选中状态下的X坐标
    private var sliderX: Float = 0f
    /**
     * Records with isHold == true are never drawn or selected; they only feed the time listener.
     */
    private var records: ArrayList<VPressureBean> = ArrayList() // 处理后的数据
    /**
     * Gets the snapped record, or null when the slider ends up away from any drawable record.
     */
    private var onRecordSelectedListener: ((VPressureBean?) -> Unit)? = null
    // 构建拖动气泡的相关点和控制点
    private val leftPoint: Point = Point()
    /**
     * Peak of the bubble hump; anchorPoint is assigned this same Point object in onDraw, so they
     * always share coordinates.
     */
    private val centerPoint: Point = Point()
    private lateinit var paintGradientLine: Paint
    private val leftControl1: Point = Point()
    private val leftControl2: Point = Point()
    private var anchorPoint: Point = Point()
    private val rightPoint: Point = Point()
    private val rightControl1: Point = Point()
    private val rightControl2: Point = Point()
    val COLOR_00FF506F = 0x001AB097
    val COLOR_66FF506F = 0x661AB097
    val COLOR_ffFF506F = 0xFF1AB097.toInt()
    // 拖动气泡圆弧后的矩形贝塞尔曲线
    private var curvePath: Path
    /**
     * Gets the dayTimestamp of the record under the slider, including held records within half an
     * index step.
     */
    private var onXTimeListener: ((Long) -> Unit)? = null
    // 折线图的画笔
    private lateinit var paintPolyline: Paint
    // 选中原点圆环
    private lateinit var paintRound: Paint
    // Y轴上显示的文字
    private lateinit var paintYText: Paint
    // 底部时间文字
    private lateinit var paintXText: Paint
    private lateinit var paintNoGradientLine: Paint
    // 曲线阴影
    private lateinit var paintPolyShadow: Paint

    /**
     * Draw order matters: grid, gradient line, records, then the bubble fill, so the fill sits
     * below the chart area; the X labels come last, so they paint on top of the fill. The gradient
     * and the filtered lists are allocated on every frame.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制Y轴文字和分隔线
        yValues.forEachIndexed { index, i ->
            val y = chartTop + yStep * index
            // Moves the baseline down by a quarter of the text height, so each right-aligned label
            // at viewWidth - leftPadding sits roughly centred on its grid line.
            val textY = y + (paintYText.fontMetrics.bottom - paintYText.fontMetrics.top) / 4
            val yValueText = "${i}"
            canvas.drawLine(leftPadding, y, viewWidth - rightPadding, y, paintLine)
            canvas.drawText(yValueText, viewWidth - leftPadding, textY, paintYText)
        }
        if (yStep > 0) {
            // The gradient is rebuilt each frame because it depends on sliderX; its stops at 0,
            // 0.37 and 1 put the strongest colour 37% of the way down the chart.
            val shader = LinearGradient(sliderX, chartTop, sliderX, chartTop + chartHeight, intArrayOf(ContextCompat.getColor(context, R.color.pressure_point_40), ContextCompat.getColor(context, R.color.pressure_point_100), ContextCompat.getColor(context, R.color.pressure_point_40)), floatArrayOf(0f, 0.37f, 1f), Shader.TileMode.CLAMP)
            paintGradientLine.shader = shader
            canvas.drawLine(sliderX, chartTop, sliderX, chartTop + chartHeight, paintGradientLine)
        }
        if (records.filter { it.isHold == false }.isNotEmpty()) {
            records.filter { it.isHold == false }.forEach {
                // With selectedIndex at -1, no record is highlighted.
                val selected = it.index == selectedIndex
                if (it.breathMax == it.breathMin) {
                    // 只有一个值时画圆点
                    mHighLinePaint.style = Paint.Style.FILL
                    mHighLinePaint.color = if (selected) {
                        PressureHelper.getSelectedColor(it.breathMax)
                    } else {
                        PressureHelper.getNormalColor(it.breathMax)
                    }
                    // A dot 4dp in radius is 8dp across, the same as the bar stroke width. For
                    // example, breathMax 50 with maxValue 100 gives y = chartTop + chartHeight *
                    // 0.5.
                    canvas.drawCircle(xOrigin + xPerIndex * it.index, chartTop + chartHeight * (1 - it.breathMax / maxValue), DensityUtils.dpToPx(4F), mHighLinePaint)
                } else {
                    // 画竖条，按区间分段着色
                    mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                    // windowed(2, 1) pairs neighbouring boundaries, so [a, b, c] becomes [a, b]
                    // and [b, c]; each pair is coloured by its first value.
                    val segments = PressureHelper.getLevelBoundaries(it.breathMax, it.breathMin).windowed(2, 1)
                    segments.forEachIndexed { index, item ->
                        mHighLinePaint.color = if (selected) {
                            PressureHelper.getSelectedColor(item[0])
                        } else {
                            PressureHelper.getNormalColor(item[0])
                        }
                        val first = index == 0
                        val last = index == segments.size - 1
                        // The clip is 8dp wide, matching the stroke. Its top comes from item[0]
                        // and its bottom from item[1], so the boundaries are expected to run from
                        // high value to low. The 8dp round caps reach 4dp past each end, and the
                        // clip trims them everywhere except the outer ends of the first and last
                        // segment, so inner joins stay flat and the colours do not overlap.
                        // save/restore limits each clip to its own segment.
                        canvas.save()
                        // 首段和末段各留出圆角端帽的空间
                        canvas.clipRect(Rect((xOrigin + xPerIndex * it.index - DensityUtils.dpToPx(4F)).toInt(), (chartTop + chartHeight * (1 - item[0] / maxValue) - (if (first) DensityUtils.dpToPx(4F) else DensityUtils.dpToPx(0F))).toInt(), (xOrigin + xPerIndex * it.index + DensityUtils.dpToPx(4F)).toInt(), (chartTop + chartHeight * (1 - item[1] / maxValue) + (if (last) DensityUtils.dpToPx(4F) else DensityUtils.dpToPx(0F))).toInt()))
                        canvas.drawLine(xOrigin + xPerIndex * it.index, chartTop + chartHeight * (1 - item[0] / maxValue), xOrigin + xPerIndex * it.index, chartTop + chartHeight * (1 - item[1] / maxValue), mHighLinePaint)
                        canvas.restore()
                    }
                }
            }
        }
        // 拖动气泡
        val circleTopY = chartTop + chartHeight + bottomPadding
        // The hump spans sliderX ± 3 * handleRadius, and its peak is 1.25 * handleRadius above
        // circleTopY; with a 12dp radius that is 72dp wide and 15dp high. Each end has one control
        // point level with the baseline and one level with the peak, which makes the tangents flat
        // at both ends and at the top.
        leftPoint.set((sliderX - 3 * handleRadius).toInt(), circleTopY.toInt())
        centerPoint.set((sliderX).toInt(), (circleTopY - handleRadius - handleRadius / 4f).toInt())
        anchorPoint = centerPoint
        rightPoint.set((sliderX + 3 * handleRadius).toInt(), circleTopY.toInt())
        leftControl1.set((leftPoint.x + handleRadius + handleRadius / 4f).toInt(), (leftPoint.y).toInt())
        leftControl2.set((centerPoint.x - handleRadius - handleRadius / 2f).toInt(), (centerPoint.y).toInt())
        rightControl1.set((anchorPoint.x + handleRadius + handleRadius / 2f).toInt(), (anchorPoint.y).toInt())
        rightControl2.set((rightPoint.x - handleRadius - handleRadius / 4f).toInt(), (rightPoint.y).toInt())
        // The path runs along the baseline from x = 0, over the hump, on to viewWidth, then down
        // to the bottom and back, so it fills the whole band below the baseline plus the hump. The
        // handle circle is centred on the baseline.
        curvePath.reset()
        curvePath.moveTo(0f, circleTopY)
        curvePath.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
        curvePath.cubicTo(leftControl1.x.toFloat(), leftControl1.y.toFloat(), leftControl2.x.toFloat(), leftControl2.y.toFloat(), centerPoint.x.toFloat(), centerPoint.y.toFloat())
        curvePath.cubicTo(rightControl1.x.toFloat(), rightControl1.y.toFloat(), rightControl2.x.toFloat(), rightControl2.y.toFloat(), rightPoint.x.toFloat(), rightPoint.y.toFloat())
        curvePath.lineTo(viewWidth, circleTopY)
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()
        canvas.drawPath(curvePath, paintBessel)
        canvas.drawCircle(sliderX, circleTopY, handleRadius, paintRound)
        // 绘制底部X轴文字
        xLabels.forEachIndexed { index, label ->
            val x = xOrigin + xStep * index
            // Labels sit 16dp above the bubble baseline.
            var y = chartTop + chartHeight + bottomPadding - DensityUtils.dpToPx(16F)
            val pre = (x - sliderX).absoluteValue
            // A label within half a step of the slider is darkened and lifted by (1 - pre / xStep)
            // * 8dp. The lift is 8dp right at the slider and 4dp at a distance of xStep / 2; past
            // that the label sits at the base height.
            if (pre < xStep / 2f) {
                // paintXText is reused for every label, so both branches set its colour and
                // typeface.
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                // 靠近滑块的文字向上抬起
                y -= (1 - pre / xStep) * DensityUtils.dpToPx(8F)
            } else {
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
            }
            canvas.drawText(label, x, y, paintXText)
        }
    }

    /**
     * Repeats the geometry from setXData with the real width. It is skipped while there are no
     * labels, which also avoids dividing by (size - 1) on an empty list. For example, 5 labels and
     * dayCount 30 give xStep = span / 4 and xPerIndex = span / 30, so index 15 lands mid-span.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        if (xLabels.isNotEmpty()) {
            xOrigin = leftPadding + (paintXText.measureText(xLabels[0]) / 2)
            xEnd = viewWidth - leftPadding - paintYText.measureText("${yValues[0]}") * 1.50f
            xStep = (xEnd - xOrigin) / (xLabels.size - 1)
            val (_, dayCount) = monthXData(xTime)
            xPerIndex = (xEnd - xOrigin) / dayCount.toFloat()
            // Places the slider back on the selected index after a resize.
            sliderX = xOrigin + selectedIndex * xPerIndex
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Y grows downward, so only touches below chartTop start sliding, and for those
                // the parent (for example a scrolling container) is told not to take over the
                // gesture.
                isSliding = event.y > chartTop
                if (isSliding) {
                    // 使父控件不拦截触摸事件
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Rechecked on each move; if the finger goes above chartTop, the parent may
                // intercept again.
                isSliding = event.y > chartTop
                if (isSliding) {
                    // The slider first follows the raw finger position, then jumps to a record's
                    // exact x if one is close enough.
                    sliderX = event.x
                    // 仅针对有数据的点查找最近记录
                    var minDistance = Int.MAX_VALUE.toFloat()
                    var closestRecord: VPressureBean? = null
                    for (record in records.filter { it.isHold == false }) {
                        val distance = abs(xOrigin + xPerIndex * record.index - sliderX)
                        if (distance < DensityUtils.dpToPx(4F) && distance <= minDistance) {
                            closestRecord = record
                            minDistance = distance
                        }
                    }
                    // On a snap the record listener fires before the time listener.
                    if (closestRecord != null) {
                        selectedIndex = closestRecord.index
                        onRecordSelectedListener?.invoke(closestRecord)
                        onXTimeListener?.invoke(closestRecord.dayTimestamp)
                        sliderX = xOrigin + selectedIndex * xPerIndex
                        invalidate()
                    } else {
                        // 如果没有找到最近记录
                        for (record in records.filter { it.isHold == true }) {
                            if (abs(xOrigin + xPerIndex * record.index - sliderX) < xPerIndex / 2f) {
                                onXTimeListener?.invoke(record.dayTimestamp)
                            }
                        }
                        selectedIndex = -1
                        onRecordSelectedListener?.invoke(null)
                    }
                    // 重绘界面
                    invalidate()
                } else {
                    // 允许父控件拦截触摸事件
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // The slider is clamped to [xOrigin, xEnd] only on release, so during a move it can go
            // past either end.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("devtest", "isSlider up  $isSliding" + "  x=${event.x}")
                // 允许父控件拦截触摸事件
                parent.requestDisallowInterceptTouchEvent(false)
                // 限制sliderX在有效范围内
                if (sliderX < xOrigin) {
                    sliderX = xOrigin
                    invalidate()
                }
                if (sliderX > xEnd) {
                    sliderX = xEnd
                    invalidate()
                }
                // 仅针对有数据的点查找最近记录
                var minDistance = Int.MAX_VALUE.toFloat()
                var closestRecord: VPressureBean? = null
                for (record in records.filter { it.isHold == false }) {
                    val distance = abs(xOrigin + xPerIndex * record.index - sliderX)
                    // On release the snap radius widens to max(4dp, xPerIndex / 2), so letting go
                    // anywhere in a record's day cell selects it. With xPerIndex at 20px, the
                    // radius is 10px or 4dp, whichever is larger.
                    if (distance < max(DensityUtils.dpToPx(4F), xPerIndex / 2f) && distance <= minDistance) {
                        closestRecord = record
                        minDistance = distance
                    }
                }
                if (closestRecord != null) {
                    selectedIndex = closestRecord.index
                    // Here the time listener fires before the record listener, the reverse of the
                    // move branch.
                    onXTimeListener?.invoke(closestRecord.dayTimestamp)
                    onRecordSelectedListener?.invoke(closestRecord)
                    sliderX = xOrigin + selectedIndex * xPerIndex
                    invalidate()
                } else {
                    // 如果没有找到最近记录
                    for (record in records.filter { it.isHold == true }) {
                        if (abs(xOrigin + xPerIndex * record.index - sliderX) < xPerIndex / 2f) {
                            onXTimeListener?.invoke(record.dayTimestamp)
                        }
                    }
                    // With no record nearby, the slider stays at the clamped release point and
                    // nothing is selected.
                    selectedIndex = -1
                    onRecordSelectedListener?.invoke(null)
                }
            }

        }
        return true
    }

    /**
     * Replaces any earlier time listener; only one is kept.
     */
    fun setOnxTimeListener(l: (Long) -> Unit) {
        onXTimeListener = l
    }

    /**
     * Uses viewWidth, which is 0 before first layout, so xEnd is only meaningful once sized.
     * onSizeChanged later recomputes these, keeping xPerIndex as span / dayCount.
     * Throws if dayList is empty.
     */
    fun setXData(xtime: Long) {
        // Stored so that onSizeChanged can call monthXData again for dayCount.
        xTime = xtime
    val (dayList, dayCount) = monthXData(xtime)
    xLabels = dayList.toTypedArray()
    xOrigin = (leftPadding) + (paintXText.measureText(xLabels[0]) / 2)
    xEnd = viewWidth - leftPadding - paintYText.measureText("${yValues[0]}") * 1.50f
    xStep = (xEnd - xOrigin) / (dayList.size - 1)
    xPerIndex = (xEnd - xOrigin) / dayCount.toFloat()
    // With selectedIndex at -1, this puts sliderX one index step left of xOrigin until a release
    // clamps it.
    sliderX = xOrigin + (selectedIndex) * xPerIndex
    invalidate()
}

/**
 * Creates every lateinit paint before any draw or measure can run, and turns on software rendering
 * for this view.
 */
init {
    val space = DensityUtils.dpToPx(4F)
    val gap = DensityUtils.dpToPx(4F)
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    Path()
    curvePath = Path()
    paintLine = Paint()
    paintLine.style = Paint.Style.STROKE
    paintLine.strokeWidth = DensityUtils.dpToPx(1F)
    paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
    paintGradientLine = Paint()
    paintGradientLine.style = Paint.Style.STROKE
    paintGradientLine.strokeWidth = DensityUtils.dpToPx(2F)
    paintNoGradientLine = Paint()
    paintNoGradientLine.style = Paint.Style.STROKE
    paintNoGradientLine.strokeWidth = DensityUtils.dpToPx(2F)
    paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
    paintPolyShadow = Paint()
    paintPolyShadow.style = Paint.Style.FILL_AND_STROKE
    paintPolyShadow.strokeWidth = 0f
    // Centre alignment makes each X label centred on its x, which is why xOrigin adds half the
    // first label's width.
    paintXText = Paint()
    paintXText.isAntiAlias = true
    paintXText.strokeWidth = DensityUtils.dpToPx(1F)
    paintXText.textSize = DensityUtils.dpToPx(12F)
    paintXText.textAlign = Paint.Align.CENTER
    paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
    // Right alignment makes each Y label end at viewWidth - leftPadding, inside the room that xEnd
    // leaves.
    paintYText = Paint()
    paintYText.isAntiAlias = true
    paintYText.textSize = DensityUtils.dpToPx(12F)
    paintYText.strokeWidth = DensityUtils.dpToPx(1F)
    paintYText.textAlign = Paint.Align.RIGHT
    paintYText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
    paintPolyline = Paint()
    paintPolyline.style = Paint.Style.FILL
    paintPolyline.strokeWidth = DensityUtils.dpToPx(2F)
    paintPolyline.isAntiAlias = true
    paintRound = Paint()
    paintRound.style = Paint.Style.FILL
    paintRound.isAntiAlias = true
    paintRound.color = ContextCompat.getColor(context, R.color.white)
    paintBessel = Paint()
    paintBessel.style = Paint.Style.FILL
    paintBessel.isAntiAlias = true
    paintBessel.color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
    val textPaint = Paint()
    textPaint.isAntiAlias = true
    textPaint.color = Color.parseColor("#ffFF506F")
    textPaint.style = Paint.Style.FILL
    textPaint.strokeWidth = DensityUtils.dpToPx(8F)
    textPaint.strokeCap = Paint.Cap.ROUND
    val nearbyControlPaint = Paint()
    nearbyControlPaint.isAntiAlias = true
    nearbyControlPaint.color = Color.parseColor("#FF5CE4AF")
    nearbyControlPaint.style = Paint.Style.FILL
    nearbyControlPaint.strokeWidth = DensityUtils.dpToPx(8F)
    nearbyControlPaint.strokeCap = Paint.Cap.ROUND
    val nearControlPaint = Paint()
    nearControlPaint.isAntiAlias = true
    nearControlPaint.color = Color.parseColor("#FFffffff")
    nearControlPaint.style = Paint.Style.FILL
    nearControlPaint.strokeWidth = DensityUtils.dpToPx(8F)
    nearControlPaint.strokeCap = Paint.Cap.ROUND
    // The 8dp stroke with round caps is what makes the 4dp clip margins in onDraw equal to half a
    // cap.
    mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    mHighLinePaint.textAlign = Paint.Align.LEFT
    mHighLinePaint.color = Color.parseColor("#ffFF506F")
    mHighLinePaint.strokeWidth = DensityUtils.dpToPx(8F)
    mHighLinePaint.style = Paint.Style.FILL
    mHighLinePaint.strokeCap = Paint.Cap.ROUND
    val sliderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    sliderPaint.textAlign = Paint.Align.LEFT
    sliderPaint.color = Color.parseColor("#FF5CE4AF")
    sliderPaint.strokeWidth = DensityUtils.dpToPx(2F)
    sliderPaint.style = Paint.Style.FILL
    val sliderDashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    sliderDashPaint.textAlign = Paint.Align.LEFT
    sliderDashPaint.color = 0x732E55F3
    sliderDashPaint.strokeWidth = DensityUtils.dpToPx(1F)
    sliderDashPaint.pathEffect = DashPathEffect(floatArrayOf(space, gap), 0f)
    sliderDashPaint.style = Paint.Style.STROKE
    val sliderLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    sliderLinePaint.textAlign = Paint.Align.LEFT
    sliderLinePaint.color = 0x735CE4AF
    sliderLinePaint.strokeWidth = DensityUtils.dpToPx(1F)
    sliderLinePaint.pathEffect = DashPathEffect(floatArrayOf(space, gap), 0f)
    sliderLinePaint.style = Paint.Style.STROKE
    val sliderTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    sliderTextPaint.textAlign = Paint.Align.RIGHT
    sliderTextPaint.textSize = DensityUtils.dpToPx(12f)
    sliderTextPaint.strokeWidth = DensityUtils.dpToPx(1f)
    sliderTextPaint.color = 0x732E55F3
    sliderTextPaint.style = Paint.Style.FILL
    val sliderTextFillPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    sliderTextFillPaint.textAlign = Paint.Align.RIGHT
    sliderTextFillPaint.textSize = DensityUtils.dpToPx(12f)
    sliderTextFillPaint.strokeWidth = DensityUtils.dpToPx(1f)
    sliderTextFillPaint.color = 0x735CE4AF
    sliderTextFillPaint.style = Paint.Style.FILL
    xTime = -1
}

    /** Shows the month of [time] (seconds) and its days with [selected] marked. */
    fun setData(time: Long, list: List<VPressureBean>, selected: VPressureBean?) {
        // Copies the list, so later adds or removes on the caller's list do not change what is
        // drawn.
        records = ArrayList(list)
        selectedIndex = selected?.index ?: -1
        // setXData rebuilds the labels and geometry for the month and triggers a redraw.
        setXData(time)
    }

    /**
     * Replaces any earlier selection listener.
     */
    fun setOnSelectListener(listener: (VPressureBean?) -> Unit) {
        onRecordSelectedListener = listener
    }
}
