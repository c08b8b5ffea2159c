/*
 * Draws a month of heart-rate readings as a custom View and lets the user drag a vertical
 * indicator across it to pick a day. setData or setXData supplies the month and the records, and
 * the x positions (firstX, endX, stepX, labelStep) are derived from the view width and from
 * monthXData; onSizeChanged derives them again once the real width is known. onDraw paints grid
 * lines with 220-to-0 tick labels, a min-to-max bar or a dot for each record not marked hold, the
 * indicator line, a bump with a white knob under the indicator, and the x labels. onTouchEvent
 * moves selectedX with the finger, snaps it to a nearby record and reports the result through the
 * two listener callbacks, keeping the parent from intercepting the drag while it lasts.
 */
package com.health.yanhe.bloodpressure.weight2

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

import androidx.appcompat.app.monthXData
import androidx.core.content.ContextCompat

import com.health.yanhe.doctornew.R

import health.HeartRateBean

import java.util.ArrayList

import kotlin.math.abs

import app.helper.DensityUtils

/**
 * Call setData or setXData before the user can touch the view; until then xLabels is empty and
 * every x position stays 0.
 */
class HeartMonthViewChar2(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Radius of the white knob under the indicator, and the unit for the bump's width and height:
     * the bump spans 3 radii each side of selectedX and rises 1.25 radii.
     */
    private val circleRadius = DensityUtils.dpToPx(12f)
    /**
     * Y of the top grid line (value 220); touches at or above this line do not start a drag.
     */
    private var chartTop = DensityUtils.dpToPx(26f)
    /**
     * Distance from the 220 line to the 0 line; a reading v is drawn at chartTop + (1 - v/220) *
     * chartHeight.
     */
    private var chartHeight = DensityUtils.dpToPx(160f)
    /**
     * Gap between the 0 line and the baseline the bump and knob sit on.
     */
    private var bottomMargin = DensityUtils.dpToPx(50f)
    private val sideMarginUnused = DensityUtils.dpToPx(18f)
    /**
     * Left inset of the grid lines and first label, and right inset of the right-aligned y tick
     * labels.
     */
    private val sideMargin = DensityUtils.dpToPx(16f)
    /**
     * Grid lines stop this far from the right edge, leaving room for the tick labels.
     */
    private val labelOffset = DensityUtils.dpToPx(44f)

    val COLOR_00FF506F = 0x00FF506F
    val COLOR_ffFF506F = 0xffFF506F.toInt()

    private var xLabels: Array<String> = arrayOf()
    /**
     * Tick values from top to bottom; 220 is also the full scale used when mapping readings to y.
     */
    private var yValues: Array<Int> = arrayOf(220, 176, 132, 88, 44, 0)

    private var records: ArrayList<HeartRateBean> = arrayListOf()

    /**
     * Spacing between grid lines: 160dp over 5 gaps gives 32dp per tick.
     */
    private var gridStep = chartHeight / (yValues.size - 1)

    /**
     * Reused on every draw to build the bump path without allocating new points.
     */
    private val startPoint = Point()
    private val midPoint = Point()
    private val ctrlStart = Point()
    private val ctrlMid = Point()
    private var labelPoint = Point()

    private val endPoint = Point()
    private val ctrlEndA = Point()
    private val ctrlEndB = Point()
    private var dashLen = DensityUtils.dpToPx(4f)
    private var gapLen = DensityUtils.dpToPx(4f)
    private var bezierPath = Path()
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
     * Pixels per day slot; record i is drawn at firstX + stepX * i.
     */
    private var stepX: Float = 0f
    private var isDragging = false
    /**
     * Record index under the indicator, or -1 when none is selected.
     */
    private var selectedIndex = 0

    /**
     * Pixels between neighbouring x labels, which can differ from stepX.
     */
    private var labelStep = 0f
    /**
     * Last month passed to setXData, kept so onSizeChanged can ask monthXData for it again; -1
     * until then.
     */
    private var xTime = -1L
    private var viewWidth = 0f
    private var viewHeight = 0f

    /* 线条的坐标 */
    private var selectedX: Float = 0f
    /**
     * X of the first slot, centred under the first label; endX is the x of the last slot.
     */
    private var firstX: Float = 0f
    private var endX: Float = 0f


    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        bezierPath = Path()
        paintLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(1f)
            color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        }
        paintGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
        }

        paintNoGradientLine = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dpToPx(2f)
            color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        }

        paintPolyShadow = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 0f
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

        paintBessel = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)
        }

        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#ffFF506F")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
        mHighLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#ffFF506F")
            strokeWidth = 8f
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = 2f
            style = Paint.Style.FILL
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x732E55F3
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashLen, gapLen), 0f)
            style = Paint.Style.STROKE
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = 0x735CE4AF
            strokeWidth = DensityUtils.dpToPx(1f)
            pathEffect = DashPathEffect(floatArrayOf(dashLen, gapLen), 0f)
            style = Paint.Style.STROKE
        }
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            color = 0x732E55F3
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            style = Paint.Style.FILL
        }
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.RIGHT
            color = 0x735CE4AF
            textSize = DensityUtils.dpToPx(12f)
            strokeWidth = DensityUtils.dpToPx(1f)
            style = Paint.Style.FILL
        }


    }

    /**
     * Paints back to front: grid and ticks, indicator line, record bars, bump and knob, then x
     * labels, so the bump covers whatever lies below the 0 line and the labels stay on top.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画横坐标的线
        yValues.forEachIndexed { index, i ->
            canvas.drawLine(
                sideMargin,
                chartTop + gridStep * index,
                viewWidth - labelOffset,
                chartTop + gridStep * index,
                paintLine,
            )
            // Moves the baseline down by a quarter of the font's line height so each tick value
            // sits roughly centred on its grid line.
            canvas.drawText(
                "$i",
                viewWidth - sideMargin,
                chartTop + gridStep * index + (paintYText.fontMetrics.run { (bottom - top) / 4 }),
                paintYText,
            )
        }

        // 添加渐变效果
        if (gridStep > 0) {
            // The gradient is rebuilt on each draw at selectedX and runs vertically over the plot
            // height, with heart_point_100 at 37% of the way down and heart_point_40 at both ends.
            paintGradientLine.shader = LinearGradient(
                selectedX, chartTop, selectedX, chartTop + chartHeight,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.heart_point_40),
                    ContextCompat.getColor(context, R.color.heart_point_100),
                    ContextCompat.getColor(context, R.color.heart_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )


            canvas.drawLine(
                selectedX,
                chartTop,
                selectedX,
                chartTop + chartHeight,
                paintGradientLine,
            )
        }

        // Records marked hold are left out of the bars here and out of snapping in onTouchEvent.
        val filterNot = this.records.filterNot { it.hold }
        if (filterNot.isNotEmpty()) {
            filterNot.forEachIndexed { _, element ->
                if (element.index == selectedIndex) {
                    // The selected record is drawn in the full colour and every other record in
                    // the same red with lower alpha.
                    mHighLinePaint.color = Color.parseColor("#ffFF506F")
                } else {
                    mHighLinePaint.color = Color.parseColor("#66FF506F")
                }

                // A reading whose min equals its max becomes a 4dp dot; otherwise a vertical bar
                // joins the two. With chartHeight 160dp, a range of 60 to 120 runs from chartTop +
                // 116.4dp up to chartTop + 72.7dp.
                if (element.clampedRateMax() == element.clampedRateMin()) {
                    mHighLinePaint.style = Paint.Style.FILL
                    canvas.drawCircle(
                        firstX + stepX * element.index,
                        chartTop + (1 - element.clampedRateMax() / 220f) * chartHeight,
                        DensityUtils.dpToPx(4f),
                        mHighLinePaint
                    )

                } else {
                    mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                    canvas.drawLine(
                        firstX + stepX * element.index,
                        chartTop + (1 - element.clampedRateMin() / 220f) * chartHeight,
                        firstX + stepX * element.index,
                        chartTop + (1 - element.clampedRateMax() / 220f) * chartHeight,
                        mHighLinePaint
                    )
                }


            }
        }

// 定义数据点
        startPoint.set(
            (selectedX - circleRadius * 3).toInt(),
            (chartTop + chartHeight + bottomMargin).toInt(),
        )
        // Peak of the bump, directly above the knob centre and 1.25 radii (15dp for 12dp) above
        // the baseline.
        midPoint.set(
            (selectedX).toInt(),
            (chartTop + chartHeight + bottomMargin - circleRadius - circleRadius / 4).toInt(),
        )
        // Makes labelPoint refer to the same Point object as midPoint, so ctrlEndA below reads the
        // peak's coordinates.
        labelPoint = midPoint
        endPoint.set(
            (selectedX + circleRadius * 3).toInt(),
            (chartTop + chartHeight + bottomMargin).toInt(),
        )

// 计算控制点
        ctrlStart.set(
            (startPoint.x + circleRadius + circleRadius / 4).toInt(),
            startPoint.y,
        )
        // Both control points beside the peak share its y, and the ones beside the ends share the
        // baseline's y, so the curve is flat at the base and at the top.
        ctrlMid.set(
            (midPoint.x - circleRadius).toInt(),
            midPoint.y,
        )
        ctrlEndA.set(
            (labelPoint.x + circleRadius).toInt(),
            labelPoint.y,
        )
        ctrlEndB.set(
            (endPoint.x - circleRadius - circleRadius / 4).toInt(),
            endPoint.y,
        )

        // Outlines the area from the baseline down to the bottom of the view, with the bump rising
        // between startPoint and endPoint; filled, it hides anything drawn lower.
        bezierPath.apply {
            reset()
            moveTo(0f, chartTop + chartHeight + bottomMargin)
            lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())
            cubicTo(
                ctrlStart.x.toFloat(),
                ctrlStart.y.toFloat(),
                ctrlMid.x.toFloat(),
                ctrlMid.y.toFloat(),
                midPoint.x.toFloat(),
                midPoint.y.toFloat()
            )
            cubicTo(
                ctrlEndA.x.toFloat(),
                ctrlEndA.y.toFloat(),
                ctrlEndB.x.toFloat(),
                ctrlEndB.y.toFloat(),
                endPoint.x.toFloat(),
                endPoint.y.toFloat()
            )
            lineTo(viewWidth, (chartTop + chartHeight + bottomMargin))
            lineTo(viewWidth, viewHeight)
            lineTo(0f, viewHeight)
            close()
        }

        canvas.drawPath(bezierPath, paintBessel)

        // The knob is centred on the baseline, so its upper half rises into the bump.
        canvas.drawCircle(
            selectedX,
            (chartTop + chartHeight + bottomMargin),
            circleRadius,
            paintRound,
        )

        // Label i sits at firstX + labelStep * i, spread evenly from firstX to endX.
        xLabels.forEachIndexed { index, s ->

            val x = firstX + (labelStep * index)

            val abs = kotlin.math.abs(x - selectedX)

            // Only a label less than half a labelStep from the indicator is darkened and raised,
            // by (1 - distance/labelStep) * 8dp: 8dp when exactly under it, 4dp at the half-step
            // limit.
            val loc = if (abs < labelStep / 2f) {
                paintXText.run {
                    typeface = Typeface.DEFAULT
                    color = ContextCompat.getColor(context, R.color.color_666666)
                }

                // the label closest to the indicator is raised
                chartTop + chartHeight + bottomMargin - DensityUtils.dpToPx(16f) -
                    (1 - abs / labelStep) * DensityUtils.dpToPx(8f)

            } else {
                paintXText.run {
                    color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                    typeface = Typeface.DEFAULT
                }
                chartTop + chartHeight + bottomMargin - DensityUtils.dpToPx(16f)
            }

            canvas.drawText(
                s,
                x,
                loc,
                paintXText,
            )

        }

    }

    /**
     * setXData may have run while the width was still 0, so positions are derived again from the
     * new width and the stored xTime.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Without labels nothing is derived, and positions keep their earlier values.
        if (xLabels.isNotEmpty()) {
            firstX = sideMargin + paintXText.measureText(xLabels[0]) / 2

            // Leaves 1.5 times the width of the top tick label ("220") free on the right for the
            // tick column.
            endX = viewWidth - sideMargin - paintYText.measureText(yValues[0].toString()) * 1.5f
            labelStep = (endX - firstX) / (xLabels.size - 1)

            // Day slots come from the second value of monthXData, not from the label count, so
            // bars and labels may follow different spacings.
            stepX = (endX - firstX) / monthXData(xTime).second.toFloat()
            selectedX = firstX + stepX * selectedIndex
        }
    }

    /**
     * Sets the month, lays out the x axis for it and redraws; xLabels[0] is read, so monthXData
     * must return at least one label.
     */
    fun setXData(time: Long) {
        xTime = time
        val v = monthXData(time)
        xLabels = v.first.toTypedArray()

        // Before the first layout viewWidth is 0, so endX and both steps are provisional until
        // onSizeChanged.
        firstX = sideMargin + paintXText.measureText(xLabels[0]) / 2

        endX = viewWidth - sideMargin - paintYText.measureText(yValues[0].toString()) * 1.5f
        labelStep = (endX - firstX) / (v.first.size - 1)

        stepX = (endX - firstX) / v.second.toFloat()
        selectedX = firstX + stepX * selectedIndex

        invalidate()
    }

    /**
     * Receives the dayTimestamp of the record under the indicator, including records marked hold.
     */
    private var onTimeChanged: ((time: Long) -> Unit)? = null

    fun setOnxTimeListener(l: (time: Long) -> Unit) {
        onTimeChanged = l
    }

    /**
     * Receives the snapped record, or null when the indicator rests on no selectable record.
     */
    private var onRecordSelected: ((record: HeartRateBean?) -> Unit)? = null

    /**
     * Returns true for every event, so the view keeps the whole gesture even when it never becomes
     * a drag.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A drag starts only below chartTop; the parent is then asked not to intercept, so a
            // scrolling parent does not take over the horizontal move.
            MotionEvent.ACTION_DOWN -> {
                isDragging = event.y > chartTop
                if (isDragging)
                    parent.requestDisallowInterceptTouchEvent(true)
            }

            // Moving above chartTop hands interception back to the parent on the same move.
            MotionEvent.ACTION_MOVE -> {
                isDragging = event.y > chartTop
                if (isDragging) {
                    selectedX = event.x

                    // 查找最近日期点
                    var closestRecord: HeartRateBean? = null
                    var minDistance = Int.MAX_VALUE.toFloat()
                    // While moving, the indicator snaps only within 4dp of a record; with <=, a
                    // later record wins a tie.
                    records.filterNot { it.hold }.forEach { record ->
                        val closestX = (firstX + (stepX * record.index))
                        val distance = abs(closestX - selectedX)
                        if (distance < DensityUtils.dpToPx(4f) && distance <= minDistance) {
                            closestRecord = record
                            minDistance = distance
                        }
                    }
                    if (closestRecord != null) {
                        selectedIndex = closestRecord!!.index
                        onRecordSelected?.invoke(closestRecord!!)
                        onTimeChanged?.invoke(closestRecord!!.dayTimestamp)

                        // Snaps the indicator exactly onto the record's slot, away from the finger
                        // position.
                        selectedX = firstX + stepX * selectedIndex
                        invalidate()
                    } else {
                        // Records marked hold cannot be selected, but one within half a slot of
                        // the finger still reports its day through onTimeChanged.
                        records.filter { it.hold }.forEach { record ->
                            val closestX = (firstX + (stepX * record.index))
                            val distance = abs(closestX - selectedX)
                            if (distance < stepX / 2f) {
                                onTimeChanged?.invoke(record.dayTimestamp)
                            }
                        }

                        // Clears the selection so onDraw shows every bar in the dimmed colour.
                        selectedIndex = -1
                        onRecordSelected?.invoke(null)
                    }
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // Runs whether or not a drag started, so a tap above chartTop still clamps and
            // re-snaps the current selectedX and fires the callbacks again.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {

                Log.d("devtest", "isSlider up  $isDragging  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)
                // Keeps the indicator between the first and last slot.
                if (selectedX < firstX) {
                    selectedX = firstX
                    invalidate()
                }
                if (selectedX > endX) {
                    selectedX = endX
                    invalidate()
                }
                // 查找最近日期点
                var closestRecord: HeartRateBean? = null
                var minDistance = Int.MAX_VALUE.toFloat()
                records.filterNot { it.hold }.forEach { record ->
                    val closestX =
                        (firstX + (stepX * record.index))
                    val distance = abs(closestX - selectedX)
                    // Snapping on release is looser than during the move: the larger of 4dp and
                    // half a slot, so with stepX at 10dp a record within 5dp is taken.
                    if (distance < kotlin.math.max(DensityUtils.dpToPx(4f), stepX / 2f) && distance <= minDistance) {
                        closestRecord = record
                        minDistance = distance
                    }
                }
                if (closestRecord != null) {
                    selectedIndex = closestRecord!!.index
                    // On release onTimeChanged fires before onRecordSelected, the reverse of the
                    // order used while moving.
                    onTimeChanged?.invoke(closestRecord!!.dayTimestamp)
                    onRecordSelected?.invoke(closestRecord!!)
                    selectedX = firstX + stepX * selectedIndex
                    invalidate()
                } else {
                    records.filter { it.hold }.forEach { record ->
                        val closestX =
                            (firstX + (stepX * record.index))
                        val distance = abs(closestX - selectedX)
                        if (distance < stepX / 2f) {
                            onTimeChanged?.invoke(record.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    onRecordSelected?.invoke(null)
                }
            }
        }
        return true
    }



    /** Shows the month of [time] (seconds) and its days with [selected] marked. */
    fun setData(time: Long, list: List<HeartRateBean>, selected: HeartRateBean?) {
        // Copies the list so later changes to the caller's list do not alter what is drawn.
        records = ArrayList(list)
        // Takes the selection from the given record's index, or -1 for none; setXData then places
        // the indicator at that slot.
        selectedIndex = selected?.index ?: -1
        setXData(time)
    }

    /**
     * The callback is stored without being called, so it only hears of selections made by later
     * touches.
     */
    fun setOnSelectListener(listener: (HeartRateBean?) -> Unit) {
        onRecordSelected = listener
    }
}
