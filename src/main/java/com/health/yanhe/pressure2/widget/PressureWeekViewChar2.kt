/*
 * Draws a seven-column weekly chart of value ranges and lets the user drag a marker to pick a day.
 * setData stores the items and the selected index. onSizeChanged turns the measured width into the
 * column geometry startX, endX and stepX. onDraw uses that geometry with selectedX to paint the
 * grid, one bar or dot per item, a gradient line, a bump-shaped marker under the plot and the
 * weekday labels. onTouchEvent moves selectedX with the finger, snaps it to a column on release
 * and reports the chosen item and its dayTimestamp through the listener lambdas.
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
import app.helper.DensityUtils
import com.health.yanhe.doctornew.R
import com.health.yanhe.pressure2.PressureHelper
import health.VPressureBean
import kotlin.math.abs

class PressureWeekViewChar2(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Pixel x of the first column, centred under the first weekday label; it stays 0 until
     * onSizeChanged runs.
     */
    var startX = 0f
    /**
     * Pixel x of the last column; on release, selectedX is clamped to it.
     */
    var endX = 0f
    /**
     * Distance between columns. An item whose index is i is drawn and hit-tested at startX + i *
     * stepX.
     */
    var stepX = 0f
    /**
     * Always set equal to stepX in onSizeChanged; it positions the labels and sets the width of
     * the label highlight zone.
     */
    var labelSpacing = 0f
    /**
     * True while the latest DOWN or MOVE event was below topMargin; only then does MOVE drag the
     * marker.
     */
    private var isSliding = false
    /**
     * Matched against each item's index field, not its position in items; -1 means nothing is
     * selected.
     */
    var selectedIndex: Int = 0 // 当前选中的点下标
    /**
     * Receives the chosen item, or null when a touch lands on no selectable column.
     */
    var onPointSelectedListener: ((VPressureBean?) -> Unit)? = null
    /**
     * Receives the dayTimestamp of the column under the finger, including columns whose item is
     * held.
     */
    var onTimeListener: ((Long) -> Unit)? = null
    var onTimeIndexListener: ((Int) -> Unit)? = null
    /**
     * Cached in onSizeChanged and 0 before layout, so drawing before the first layout uses zero
     * widths.
     */
    var viewWidth = 0f
    var viewHeight = 0f

    /**
     * The label count sets the column count: stepX divides the width into size - 1 = 6 gaps.
     */
    var weekLabels = arrayOf(
        context.getString(R.string.week_one),
        context.getString(R.string.week_two),
        context.getString(R.string.week_thr),
        context.getString(R.string.week_four),
        context.getString(R.string.week_fri),
        context.getString(R.string.week_sta),
        context.getString(R.string.week_sun)
    )

    val COLOR_00FF506F = 0x1AB097
    val COLOR_66FF506F = 0x661AB097
    val COLOR_ffFF506F = -0xe54f69
    /**
     * Radius of the white marker circle; the whole bump shape under the plot is also sized in
     * multiples of it.
     */
    private val pointRadius: Float = DensityUtils.dpToPx(12f)
    /**
     * The plot spans from topMargin to topMargin + chartHeight. The marker baseline lies
     * bottomMargin further down, at 26 + 160 + 50 = 236dp from the top.
     */
    private var topMargin: Float = DensityUtils.dpToPx(26f)
    private var chartHeight: Float = DensityUtils.dpToPx(160f)
    private var bottomMargin: Float = DensityUtils.dpToPx(50f)
    /**
     * Used as the left start of the grid lines and also as the right inset of the right-aligned
     * y-axis numbers.
     */
    private val leftMargin: Float = DensityUtils.dpToPx(16f)
    private var xTextY: Float = DensityUtils.dpToPx(18f)
    /**
     * Grid lines stop this far from the right edge, which leaves room for the y-axis numbers.
     */
    val rightMargin: Float = DensityUtils.dpToPx(44f)

    // Y轴对应的数值，固定显示 100~0
    private var yScaleValues = arrayOf(100, 75, 50, 25, 0)
    /**
     * 160dp split into 4 gaps gives 40dp per step, so the line for 75 sits 40dp below the line for
     * 100.
     */
    private var yStepSpacing = chartHeight / (yScaleValues.size - 1)
    var items: ArrayList<VPressureBean> = ArrayList()
    /**
     * These Points are reused on every draw to build the marker curve: start and end lie on the
     * baseline, and mid is the peak above selectedX.
     */
    private val curveStart = Point()
    private val curveMid = Point()
    private val controlStart = Point()
    private val controlMid = Point()
    private var lastPoint = Point()
    private val curveEnd = Point()
    private val controlEnd1 = Point()
    private val controlEnd2 = Point()
    var selectedTime: Long = -1

    /**
     * Pixel x of the marker. It follows the finger freely while dragging, and is snapped to a
     * column on release or rebuilt from selectedIndex.
     */
    private var selectedX = 0f

    // -------------------- 初始化 --------------------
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
     * Value mapped to the top of the plot: y = (1 - v / maxValue) * chartHeight + topMargin, so 0
     * lands on the bottom grid line.
     */
    var maxValue = 100f
    /**
     * Reused across draws; onDraw resets it before rebuilding the marker shape.
     */
    private var curvePath = Path()

    init {
        // x轴,y轴刻度Paint
        this.setLayerType(LAYER_TYPE_SOFTWARE, null)
        this.curvePath = Path()
        paintLine = Paint()
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = DensityUtils.dpToPx(1f)
        // 设置画笔颜色
        paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        // Its shader is replaced on every draw with a gradient placed at the current selectedX.
        paintGradientLine = Paint()
        paintGradientLine.style = Paint.Style.STROKE
        paintGradientLine.strokeWidth = DensityUtils.dpToPx(2f)
        paintNoGradientLine = Paint()
        paintNoGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine.strokeWidth = DensityUtils.dpToPx(2f)
        paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        paintPolyShadow = Paint()
        paintPolyShadow.setStyle(Paint.Style.FILL_AND_STROKE)
        paintPolyShadow.strokeWidth = 0f
        paintXText = Paint()
        paintXText.setAntiAlias(true)
        paintXText.setStrokeWidth(DensityUtils.dpToPx(1f))
        paintXText.setTextSize(DensityUtils.dpToPx(12f))
        paintXText.setTextAlign(Paint.Align.CENTER)
        paintXText.setColor(ContextCompat.getColor(context, R.color.color_xtext_ff999999))
        paintYText = Paint()
        paintYText.setAntiAlias(true)
        paintYText.setTextSize(DensityUtils.dpToPx(12f))
        paintYText.setStrokeWidth(DensityUtils.dpToPx(1f))
        paintYText.setTextAlign(Paint.Align.RIGHT)
        paintYText.setColor(ContextCompat.getColor(context, R.color.color_xtext_ff999999))
        paintPolyline = Paint()
        paintPolyline.setStyle(Paint.Style.FILL)
        paintPolyline.setStrokeWidth(DensityUtils.dpToPx(2f))
        paintPolyline.setAntiAlias(true)
        paintRound = Paint()
        paintRound.setStyle(Paint.Style.FILL)
        paintRound.setAntiAlias(true)
        paintRound.setColor(ContextCompat.getColor(context, R.color.white))

        // 初始化贝塞尔曲线画笔
        paintBessel = Paint()
        paintBessel.setStyle(Paint.Style.FILL) // 填充样式
        paintBessel.setAntiAlias(true)
        paintBessel.setColor(ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)) // 设置颜色，可根据需求调整

        Paint().apply {
            isAntiAlias = true // 抗锯齿
            color = Color.parseColor("#ffFF506F")
            //设置画笔钻取的样式
            style = Paint.Style.FILL
            strokeWidth = 8f // 笔触宽度
            strokeCap = Paint.Cap.ROUND
        }
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = 8f // 笔触宽度
            strokeCap = Paint.Cap.ROUND
        }
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = 8f // 笔触宽度
            strokeCap = Paint.Cap.ROUND
        }
        // One paint is shared by all bars. Each item changes its style and color before drawing,
        // so any new draw call must set both first. The 8dp stroke with round caps makes each end
        // stick out 4dp.
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = COLOR_ffFF506F
            strokeWidth = DensityUtils.dpToPx(8f)
            //设置画笔钻取的样式
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND // 可以更换 ROUND 或 SQUARE
        }

        //虚线配置
        val upLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        upLinePaint.textAlign = Paint.Align.LEFT
        upLinePaint.color = Color.parseColor("#FF5CE4AF")
        upLinePaint.strokeWidth = DensityUtils.dpToPx(2f)
        upLinePaint.style = Paint.Style.FILL
        //折线裁剪颜色
        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

        linePaint.textAlign = Paint.Align.LEFT
        linePaint.color = 0x732E55F3
        linePaint.strokeWidth = DensityUtils.dpToPx(1f) // 设置曲线的宽度

        linePaint.pathEffect = DashPathEffect(
            floatArrayOf(
                DensityUtils.dpToPx(4f), DensityUtils.dpToPx(4f)
            ), 0f
        )
        linePaint.style = Paint.Style.STROKE

        //折线裁剪颜色
        val underLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        underLinePaint.textAlign = Paint.Align.LEFT
        underLinePaint.color = 0x735CE4AF
        underLinePaint.strokeWidth = DensityUtils.dpToPx(1f) // 设置曲线的宽度

        underLinePaint.pathEffect = DashPathEffect(
            floatArrayOf(
                DensityUtils.dpToPx(4f), DensityUtils.dpToPx(4f)
            ), 0f
        )
        underLinePaint.style = Paint.Style.STROKE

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
    }

    // -------------------- 绘制 --------------------
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // One horizontal line and one number per scale value, going from 100 at topMargin down to
        // 0, yStepSpacing apart.
        yScaleValues.forEachIndexed { index, value ->
            val y = topMargin + index * (yStepSpacing)
            val text = value.toString()
            // x轴刻度线
            canvas.drawLine(leftMargin, y, (viewWidth - rightMargin), y, paintLine)
            // y轴刻度数字，此处需要补回偏移
            val textHeight =
                (paintYText.getFontMetrics().bottom - paintYText.getFontMetrics().top) / 4
            canvas.drawText(text, viewWidth - leftMargin, y + textHeight, paintYText)
        }

        // Vertical line through the marker across the whole plot, faint at both ends and brightest
        // 37% of the way down.
        if (yStepSpacing > 0) {
            val xPos = selectedX
            val top = topMargin
            val bottom = topMargin + chartHeight
            val gradient = LinearGradient(
                xPos,
                top,
                xPos,
                bottom,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.pressure_point_40),
                    ContextCompat.getColor(context, R.color.pressure_point_100),
                    ContextCompat.getColor(context, R.color.pressure_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )
            paintGradientLine.shader = gradient
            canvas.drawLine(xPos, top, xPos, bottom, paintGradientLine)
        }

        // Held items are not drawn. An empty or all-held list draws no bars, but the grid, marker
        // and labels are still drawn.
        items.filter { !it.isHold }.takeIf { it.isNotEmpty() }?.forEach { itemInfo ->
            val previous = itemInfo.index == selectedIndex
            // When min equals max there is no range to draw, so a single 4dp dot marks the value.
            if (itemInfo.clampedBreathMax() == itemInfo.clampedBreathMin()) {
                mHighLinePaint.style = Paint.Style.FILL
                mHighLinePaint.color = if (previous) {
                    PressureHelper.getSelectedColor(itemInfo.clampedBreathMax())
                } else {
                    PressureHelper.getNormalColor(itemInfo.clampedBreathMax())
                }

                val centerX = stepX * itemInfo.index + startX
                // Example with maxValue 100: a value of 75 gives 0.25 * 160dp + 26dp = 66dp, which
                // is exactly the second grid line.
                val centerY =
                    (1 - (itemInfo.clampedBreathMax().toFloat() / maxValue)) * chartHeight + topMargin
                canvas.drawCircle(centerX, centerY, DensityUtils.dpToPx(4f), mHighLinePaint)
            } else {
                // A range is split into colored pieces, one for each level band it crosses.
                mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                // 相邻两个分段值组成一段，按段的起始值着色
                val segments = PressureHelper.getLevelBoundaries(
                    itemInfo.clampedBreathMax(), itemInfo.clampedBreathMin()
                ).windowed(2, 1)
                // Example: boundaries [80, 60, 40] give the pairs [80, 60] and [60, 40], so two
                // pieces are drawn, colored by 80 and by 60.
                segments.forEachIndexed { index, cond ->
                    val previousCond = index == 0
                    val latestCond = index == segments.size - 1
                    mHighLinePaint.color = if (previous) {
                        PressureHelper.getSelectedColor(cond[0])
                    } else {
                        PressureHelper.getNormalColor(cond[0])
                    }
                    canvas.run {
                        save()
                        // The clip is an 8dp strip centred on the column. Vertically it spans just
                        // the piece, plus 4dp on the cond[0] side of the first piece and on the
                        // cond[1] side of the last. This keeps the round caps only at the outer
                        // ends and stops inner caps from spilling into a neighbour's color.
                        clipRect(
                            Rect(
                                (stepX * itemInfo.index + startX - DensityUtils.dpToPx(4f)).toInt(),
                                ((1 - (cond[0].toFloat() / maxValue)) * chartHeight + topMargin - if (previousCond) DensityUtils.dpToPx(
                                    4f
                                ) else DensityUtils.dpToPx(0F)).toInt(),
                                (stepX * itemInfo.index + startX + DensityUtils.dpToPx(4f)).toInt(),
                                ((1 - (cond[1].toFloat() / maxValue)) * chartHeight + topMargin + if (latestCond) DensityUtils.dpToPx(
                                    4f
                                ) else DensityUtils.dpToPx(0F)).toInt(),
                            )
                        )
                        drawLine(
                            stepX * itemInfo.index + startX,
                            (1 - (cond[0].toFloat() / maxValue)) * chartHeight + topMargin,
                            stepX * itemInfo.index + startX,
                            (1 - (cond[1].toFloat() / maxValue)) * chartHeight + topMargin,
                            mHighLinePaint
                        )
                        // Drops the clip so the next piece and the later drawing are not cut by
                        // it.
                        restore()
                    }
                }
            }

        }
        // The bump starts and ends on the baseline, 3 radii (36dp) either side of selectedX.
        curveStart.set(
            (selectedX - pointRadius * 3).toInt(),
            (topMargin + chartHeight + bottomMargin).toInt()
        )
        // The peak is 1.25 radii (15dp) above the baseline, which is higher than the 12dp top of
        // the circle, so the fill wraps around the circle.
        curveMid.set(
            selectedX.toInt(),
            (topMargin + chartHeight + bottomMargin - pointRadius - pointRadius / 4).toInt()
        )
        // After this line lastPoint is the same object as curveMid, so controlEnd1 is measured
        // from the peak.
        lastPoint = curveMid
        curveEnd.set(
            (selectedX + pointRadius * 3).toInt(),
            (topMargin + chartHeight + bottomMargin).toInt()
        )

        // The outer control points stay on the baseline and the inner ones at the peak height, so
        // the curve leaves the baseline flat and is flat at the top.
        controlStart.set(
            (curveStart.x + pointRadius + pointRadius / 4).toInt(), (curveStart.y).toInt()
        )

        controlMid.set(
            (curveMid.x - pointRadius - pointRadius / 2).toInt(), curveMid.y
        )

        controlEnd1.set(
            (lastPoint.x + pointRadius + pointRadius / 2).toInt(), lastPoint.y
        )

        controlEnd2.set(
            (curveEnd.x - pointRadius - pointRadius / 4).toInt(), curveEnd.y
        )

        curvePath.reset()
        // The closed outline runs along the baseline from the left edge, over the bump, to the
        // right edge, then down to the bottom and back. Filling it covers everything below the
        // baseline plus the hump.
        curvePath.moveTo(0f, topMargin + chartHeight + bottomMargin)
        curvePath.lineTo(curveStart.x.toFloat(), curveStart.y.toFloat())

        curvePath.cubicTo(
            (controlStart.x).toFloat(),
            (controlStart.y).toFloat(),
            (controlMid.x).toFloat(),
            (controlMid.y).toFloat(),
            (curveMid.x).toFloat(),
            (curveMid.y).toFloat()
        )

        curvePath.cubicTo(
            (controlEnd1.x).toFloat(),
            (controlEnd1.y).toFloat(),
            (controlEnd2.x).toFloat(),
            (controlEnd2.y).toFloat(),
            (curveEnd.x).toFloat(),
            (curveEnd.y).toFloat()
        )
        curvePath.lineTo(viewWidth, topMargin + chartHeight + bottomMargin)
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()
        canvas.drawPath(curvePath, paintBessel)
        // Drawn after the fill so the white circle sits inside the hump.
        canvas.drawCircle(
            selectedX, topMargin + chartHeight + bottomMargin, pointRadius, paintRound
        )

        // Labels use the same column positions as the bars, so each label lines up with its day's
        // bar.
        for ((index, text) in weekLabels.withIndex()) {
//            用于文本绘制起点计算
            val weekXPos = startX + (labelSpacing * index)
            // Base text position is 16dp above the marker baseline.
            var dashplaceControlY =
                topMargin + chartHeight + bottomMargin - DensityUtils.dpToPx(16f)
            val distance = weekXPos.let { abs(it - selectedX) }
            // Only a label less than half a spacing from the marker is highlighted. Labels are a
            // full spacing apart, so at most one qualifies. The lift is (1 - d / labelSpacing) *
            // 8dp: 8dp when the marker is right on the label, a little over 4dp near the halfway
            // point.
            if (distance < labelSpacing / 2) {
                paintXText.setTypeface(Typeface.DEFAULT)
                paintXText.setColor(ContextCompat.getColor(context, R.color.color_666666))
                // 离选中位置越近，文字上移越多
                val liftHeight = DensityUtils.dpToPx(8f)
                dashplaceControlY -= (1 - distance / labelSpacing) * liftHeight
            } else {
                // paintXText is shared across the loop, so the grey color and typeface are set
                // again for every label that is not highlighted.
                paintXText.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_xtext_ff999999,
                    )
                )
                paintXText.setTypeface(Typeface.DEFAULT)
            }
            canvas.drawText(
                text,
                weekXPos,
                dashplaceControlY,
                paintXText,
            )

        }
    }

    // -------------------- 尺寸变化 --------------------
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Half the first label's width is added so that label's centred text starts exactly at
        // leftMargin.
        startX = leftMargin + paintXText.measureText(weekLabels[0]) / 2

        // The right side reserves leftMargin plus 1.5 widths of the widest number, "100", for the
        // y-axis text.
        endX = viewWidth - leftMargin - paintYText.measureText(
            yScaleValues[0].toString()
        ) * 1.5f

        // Example: startX = 60px and endX = 960px give stepX = 900 / 6 = 150px.
        stepX = (endX - startX) / (weekLabels.size - 1)
        labelSpacing = stepX

        // Rebuilds the marker position, because setData may have computed it while startX and
        // labelSpacing were still 0.
        selectedX = startX + labelSpacing * selectedIndex
    }

    // -------------------- 触摸事件 --------------------
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch that starts below topMargin begins a drag, and the parent is asked not
                // to take over the gesture.
                isSliding = event.y > topMargin
                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Checked again on every move, so moving above topMargin hands the gesture back to
                // the parent.
                isSliding = event.y > topMargin
                if (isSliding) {
                    // The marker follows the finger without clamping; clamping happens only on
                    // release.
                    selectedX = event.x

                    // While dragging, a column is picked only within 4dp of its x. With <=, an
                    // equal distance lets the later item in the list win.
                    var closestValue = Int.MAX_VALUE.toFloat()
                    var closestValueItem: VPressureBean? = null
                    for (itemInfo in items.filter { !it.isHold }) {
                        val dx =
                            startX + itemInfo.index * stepX - selectedX

                        val distance = abs(dx)
                        if (distance < DensityUtils.dpToPx(4f)) {
                            if (distance <= closestValue) {
                                closestValue = distance
                                closestValueItem = itemInfo
                            }
                        }
                    }
                    if (closestValueItem != null) {
                        selectedIndex = closestValueItem.index
                        onPointSelectedListener?.invoke(closestValueItem)
                        onTimeListener?.invoke(closestValueItem.dayTimestamp)
                    } else {
                        // When no selectable column is that close, any held column within half a
                        // step still reports its timestamp. This can fire on every move event.
                        items.filter {
                            it.isHold
                        }.forEach {
                            val dx =
                                startX + it.index * stepX - selectedX
                            val distance = abs(dx)
                            if (distance < stepX / 2) {
                                onTimeListener?.invoke(it.dayTimestamp)
                            }
                        }
                        // Clears the selection so onDraw paints every bar in its normal color.
                        selectedIndex = -1
                        onPointSelectedListener?.invoke(null)
                    }
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("devtest", "isSlider up  $isSliding  x=${event.x}")

                // Runs whether or not a drag was in progress, so a plain tap also selects.
                parent.requestDisallowInterceptTouchEvent(false)
                // Keeps the marker inside the first and last columns.
                if (selectedX < startX) {
                    selectedX = startX
                    invalidate()
                }
                if (selectedX > endX) {
                    selectedX = endX
                    invalidate()
                }

                // Release uses the wider half-step window. Example with stepX 150px: a finger 45px
                // past column 2 is under 75px from it, so column 2 is chosen.
                var closestValue = Int.MAX_VALUE.toFloat()
                var closestValueItem: VPressureBean? = null
                for (itemInfo in items.filter { !it.isHold }) {
                    val dx =
                        startX + itemInfo.index * stepX - selectedX
                    val distance = abs(dx)
                    if (distance < stepX / 2) {
                        if (distance <= closestValue) {
                            closestValue = distance
                            closestValueItem = itemInfo
                        }
                    }
                }
                if (closestValueItem == null) {
                    items.filter {
                        it.isHold
                    }.forEach {
                        val dx =
                            startX + it.index * stepX - selectedX
                        val distance = abs(dx)
                        if (distance < stepX / 2) {
                            onTimeListener?.invoke(it.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    onPointSelectedListener?.invoke(null)
                }else{
                    selectedIndex = closestValueItem.index
                    onPointSelectedListener?.invoke(closestValueItem)
                    onTimeListener?.invoke(closestValueItem.dayTimestamp)
                    // Snaps the marker onto the chosen column.
                    selectedX = startX + selectedIndex * stepX
                    invalidate()
                }
            }
        }
        // Returning true consumes every event, including touches that start above topMargin.
        return true
    }

    /**
     * Sets the same property as assigning onTimeListener directly.
     */
    fun setOnxTimeListener(l: (Long) -> Unit) {
        this.onTimeListener = l
    }

    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        this.onTimeIndexListener = l
    }

    /** Shows the week's days with [selected] marked. */
    fun setData(list: List<VPressureBean>, selected: VPressureBean?) {
        // The view keeps its own list, so adding to or removing from the caller's list later does
        // not change what is drawn.
        items = ArrayList(list)
        // A null selection becomes -1, which matches no item index.
        selectedIndex = selected?.index ?: -1
        // With -1 this places the marker one step left of the first column until a touch moves it;
        // before layout both terms are 0.
        selectedX = startX + labelSpacing * selectedIndex
        invalidate()
    }

    fun setOnSelectListener(listener: (VPressureBean?) -> Unit) {
        onPointSelectedListener = listener
    }
}
