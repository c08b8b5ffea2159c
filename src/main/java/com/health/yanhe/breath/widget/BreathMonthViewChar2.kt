/*
 * Draws a month chart of `BreathBean` items: horizontal grid lines with y labels at the right, one
 * vertical bar per drawn item (or a dot when its min equals its max), a gradient slider line, and
 * a bottom panel whose bumped top edge and circle follow that slider. `setData` copies the items
 * and selection, then `setXData` asks `monthXData` for the x labels and a divisor that fix
 * `xStart`, `xEnd`, `xUnit` and `sliderX`. `onSizeChanged` repeats that layout with the real
 * width. `onTouchEvent` moves `sliderX`, snaps it to the nearest drawn item and reports the item
 * and its `dayTimestamp` to the two listeners. `onDraw` repaints everything from these shared
 * fields.
 */
package com.health.yanhe.breath.widget

import app.helper.DensityUtils
import health.BreathBean
import androidx.appcompat.app.monthXData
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
import kotlin.math.abs

class BreathMonthViewChar2(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Receives the `dayTimestamp` of the item the slider lands on, whether the item is drawn or
     * held; set through `setOnxTimeListener`.
     */
    private var onXTimeListener: ((Long) -> Unit)? = null
    /**
     * Receives the snapped drawn item, or null when a gesture ends away from every drawn item.
     */
    private var onItemSelectedListener: ((BreathBean?) -> Unit)? = null

    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * Pixels between two consecutive item indexes; item `i` sits at `xStart + xUnit * i`.
     */
    var xUnit = 0f
    var xStart = 0f
    var xEnd = 0f
    /**
     * Pixels between consecutive x labels, which may differ from `xUnit` because labels are spread
     * evenly from `xStart` to `xEnd`.
     */
    var xLabelSpacing = 0f

    /**
     * Current x of the slider line and of the bump; touch moves it freely and release snaps it
     * onto an item.
     */
    var sliderX = 0f
    var isSliding = false
    /**
     * Index of the highlighted item, or -1 when nothing is selected; -1 is treated as 0 when
     * placing the slider.
     */
    var selectedIndex = 0
    private val dotRadius = DensityUtils.dpToPx(12f)
    private val color00FF506F = 0x001AB097
    private val color66FF506F = 0x661AB097
    private val colorFF506F = 0xFF1AB097.toInt()
    var xLabels = arrayOf<String>()

    /**
     * Labels printed on the five grid lines from top to bottom; the row count also sets `yStep`.
     */
    var yValues = arrayOf(48, 38, 28, 18, 8)
    /**
     * Items with `isHold` set are never drawn or selected; they only report their timestamp when
     * the slider passes within half a unit of them.
     */
    var dataItems = arrayListOf<BreathBean>()

    private var topMargin = DensityUtils.dpToPx(26f)
    private var chartHeight = DensityUtils.dpToPx(160f)
    private var bottomMargin = DensityUtils.dpToPx(50f)
    private val leftPadding = DensityUtils.dpToPx(16f)
    private val rightPadding = DensityUtils.dpToPx(44f)
    /**
     * Gap between grid lines: 160dp over 4 gaps gives 40dp per row.
     */
    private var yStep = chartHeight / (yValues.size - 1)
    /**
     * Value at the top of the plot; a value v is drawn at `topMargin + (1 - v / 40) *
     * chartHeight`, so v = 20 lands 80dp below `topMargin`.
     */
    private var maxValue = 40f
    /**
     * Reused `Point`s for the bump's anchors, peak and Bézier control points, so `onDraw` does not
     * allocate them per frame.
     */
    private val leftAnchor = Point()
    private val peakPoint = Point()
    private val leftControl1 = Point()
    private val leftControl2 = Point()
    private var currentPeak = Point()
    private val rightAnchor = Point()
    private val rightControl1 = Point()
    private val rightControl2 = Point()
    private val bezierOffset = DensityUtils.dpToPx(18f)
    private var curvePath: Path

    private lateinit var paintLine: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintXText: Paint
    private lateinit var paintYText: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintPolyShadow: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintBessel: Paint

    init {
        // Draws this view in a software layer instead of with hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        Path()
        curvePath = Path()
        paintLine = Paint()
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = DensityUtils.dpToPx(1f)
        paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        paintGradientLine = Paint()
        paintGradientLine.style = Paint.Style.STROKE
        paintGradientLine.strokeWidth = DensityUtils.dpToPx(2f)
        paintNoGradientLine = Paint()
        paintNoGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine.strokeWidth = DensityUtils.dpToPx(2f)
        paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)
        paintPolyShadow = Paint().apply { style = Paint.Style.FILL_AND_STROKE }
        paintPolyShadow.strokeWidth = 0f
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
            this.strokeWidth = DensityUtils.dpToPx(2f)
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

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in yValues.indices) {
            val y = yStep * i
            val text = yValues[i].toString()

            canvas.drawLine(
                leftPadding,
                topMargin + y,
                viewWidth - rightPadding,
                topMargin + y,
                paintLine
            )

            val fontMetrics = paintYText.fontMetrics
            // A quarter of the full font height pushes each label's baseline down, so the
            // right-aligned text sits near its grid line.
            val textHeight = (fontMetrics.bottom - fontMetrics.top) / 4
            canvas.drawText(text,
                viewWidth - leftPadding,
                topMargin + y + textHeight,
                paintYText
            )
        }

        if (yStep > 0f) {
            // The shader runs vertically along the slider, with the stronger colour at 37% of the
            // height and the weaker one at both ends; it is rebuilt every frame because `sliderX`
            // moves.
            paintGradientLine.shader = LinearGradient(
                sliderX, topMargin, sliderX, topMargin + chartHeight,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.breath_point_40),
                    ContextCompat.getColor(context, R.color.breath_point_100),
                    ContextCompat.getColor(context, R.color.breath_point_40)
                ),
                floatArrayOf(0f, 0.37f, 1f),
                Shader.TileMode.CLAMP
            )
            canvas.drawLine(
                sliderX,
                topMargin,
                sliderX,
                topMargin + chartHeight,
                paintGradientLine
            )
        }

        // Only non-held items are plotted, and the one whose index equals `selectedIndex` gets the
        // stronger colour.
        val currentList = dataItems.filter { !it.isHold }
        if (currentList.isNotEmpty()) {
            val listData = dataItems.filter { !it.isHold }
            listData.forEach { item ->
                if (item.index == selectedIndex) {
                    mHighLinePaint.color = colorFF506F
                } else {
                    mHighLinePaint.color = color66FF506F
                }
                // With equal min and max a line would have zero length, so a 4dp dot is drawn at
                // that value instead.
                if (item.clampedBreathMax() == item.clampedBreathMin()){
                    mHighLinePaint.style = Paint.Style.FILL
                    val x = xStart + xUnit * item.index
                    val y = topMargin + (1 - item.clampedBreathMax() / maxValue) * chartHeight
                    canvas.drawCircle(x, y, DensityUtils.dpToPx(4f), mHighLinePaint)
                } else{
                    mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                    canvas.drawLine(
                        xStart + xUnit * item.index,
                        topMargin + (1f - item.clampedBreathMin() / maxValue) * chartHeight,
                        xStart + xUnit * item.index,
                        topMargin + (1f - item.clampedBreathMax() / maxValue) * chartHeight,
                        mHighLinePaint
                    )
                }

            }
        }

        // Bump in the bottom panel that follows the slider
        leftAnchor.set(
            (sliderX - dotRadius * 3).toInt(),
            (topMargin + chartHeight + bottomMargin).toInt()
        )
        // The peak rises 1.25 × `dotRadius` above the panel's top edge. With 12dp that is 15dp,
        // which clears the 12dp circle drawn on that edge by 3dp. The anchors sit 36dp either side
        // of the slider.
        peakPoint.set(
            sliderX.toInt(),
            (topMargin + chartHeight + bottomMargin - dotRadius - dotRadius / 4).toInt()
        )
        // `currentPeak` now refers to the same `Point` as `peakPoint`, so the right-hand curve
        // uses the same peak.
        currentPeak = peakPoint

        rightAnchor.set(
            (sliderX + dotRadius * 3).toInt(),
            (topMargin + chartHeight + bottomMargin).toInt()
        )
        // The first control point sits on the baseline and the second sits at peak height, so the
        // curve leaves the flat edge and meets the peak with horizontal tangents. The right side
        // mirrors this.
        leftControl1.set((leftAnchor.x + dotRadius + dotRadius / 4).toInt(), leftAnchor.y)
        leftControl2.set(
            (peakPoint.x - dotRadius * 2 + dotRadius).toInt(),
             peakPoint.y
        )

        rightControl1.set(
            (currentPeak.x + dotRadius * 2 - dotRadius).toInt(),
             currentPeak.y
        )
        rightControl2.set(
            (rightAnchor.x - dotRadius - dotRadius / 4).toInt(),
            rightAnchor.y
        )

        // Outlines the whole bottom panel: the baseline from x 0 to the left anchor, the two
        // curves over the peak, the baseline to the right edge, then down and back along the
        // view's bottom, and the fill covers it.
        curvePath.reset()
        curvePath.moveTo(0f, (topMargin + chartHeight + bottomMargin))
        curvePath.lineTo(leftAnchor.x.toFloat(), leftAnchor.y.toFloat())
        curvePath.cubicTo(
            leftControl1.x.toFloat(),
            leftControl1.y.toFloat(),
            leftControl2.x.toFloat(),
            leftControl2.y.toFloat(),
            peakPoint.x.toFloat(),
            peakPoint.y.toFloat()
        )
        curvePath.cubicTo(
            rightControl1.x.toFloat(),
            rightControl1.y.toFloat(),
            rightControl2.x.toFloat(),
            rightControl2.y.toFloat(),
            rightAnchor.x.toFloat(),
            rightAnchor.y.toFloat()
        )
        curvePath.lineTo(viewWidth, (topMargin + chartHeight + bottomMargin))
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0f, viewHeight)
        curvePath.close()
        canvas.drawPath(curvePath, paintBessel)
        // The white circle is centred on the baseline, so its top half pokes into the bump.
        canvas.drawCircle(
            sliderX,
            (topMargin + chartHeight + bottomMargin),
            dotRadius, paintRound
        )

        var index = 0
        var adjustedY = 0f
        xLabels.forEach {
            val x = xStart + xLabelSpacing * index
            // A label within half a spacing of the slider is highlighted and lifted by up to 8dp
            // in proportion to its closeness. A label 0px away rises 8dp, and one at a quarter
            // spacing rises 6dp.
            val isTextHighlighted = Math.abs(x - sliderX) < xLabelSpacing / 2
            if (isTextHighlighted) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                val startFontSize = DensityUtils.dpToPx(8f)
                // The closer the label is to the slider, the higher it is lifted
                adjustedY =
                    (topMargin + chartHeight + bottomMargin - DensityUtils.dpToPx(16f)) -
                        (1f - Math.abs(x - sliderX) / xLabelSpacing) * startFontSize
            } else {
                // Non-highlighted labels sit 16dp above the panel's top edge and go back to the
                // grey colour, because `paintXText` is shared between labels.
                adjustedY = topMargin + chartHeight + bottomMargin - DensityUtils.dpToPx(16f)
                paintXText.apply {
                    color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                    typeface = Typeface.DEFAULT
                }

            }
            canvas.drawText(it, x, adjustedY, paintXText)
            index++
        }
    }

    /**
     * Geometry set in `setXData` before layout used a width of 0, so it is rebuilt here from
     * `currentXData` once the size is known.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()

        if (xLabels.isNotEmpty()) {
            // Moves the first label's centre inward by half its width, so the text starts at
            // `leftPadding`.
            xStart = leftPadding + (paintXText.measureText(xLabels[0]) / 2)
            // Keeps 1.5 × the widest y label clear at the right, since those labels are
            // right-aligned at `viewWidth - leftPadding`. For example, `xStart` 30, `xEnd` 330 and
            // a divisor of 30 give `xUnit` 10.
            xEnd = (viewWidth - leftPadding) - paintYText.measureText(yValues[0].toString()) * 1.5f

            // With a single label this divides a float by zero, giving an infinite or NaN spacing
            // rather than an exception.
            xLabelSpacing = (xEnd - xStart) / (xLabels.size - 1)
            // As in setXData, xUnit is the span over the second value of monthXData.
            xUnit = (xEnd - xStart) / monthXData(currentXData).second.toFloat()
            sliderX = xStart + xUnit * selectedIndex.coerceAtLeast(0)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches below `topMargin` start a slide; those ask the parent not to
                // intercept, so a scrolling parent cannot take the drag.
                isSliding = event.y > topMargin
                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Dragging up above `topMargin` gives interception back to the parent and ignores
                // the move.
                isSliding = event.y > topMargin
                if (!isSliding) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                // While dragging, the slider follows the finger unclamped. It snaps only when a
                // drawn item is within 4dp, and with `<=` a tie goes to the later item in the
                // list.
                sliderX = event.x
                var bestIndex: BreathBean? = null
                var minDis = Int.MAX_VALUE.toFloat()
                dataItems.filter { !it.isHold }.forEach {
                    val place = abs(xStart + xUnit * it.index - sliderX)
                    if (place < DensityUtils.dpToPx(4f) && place <= minDis) {
                        minDis = place
                        bestIndex = it
                    }
                }
                // A snap selects the item, reports it and its timestamp in that order, and pins
                // `sliderX` to the item's exact x.
                bestIndex?.let { item ->
                    selectedIndex = item.index
                    onItemSelectedListener?.invoke(item)
                    onXTimeListener?.invoke(item.dayTimestamp)
                    sliderX = xStart + xUnit * selectedIndex
                    invalidate()
                } ?: run {
                    // Away from any drawn item, a held item within half a unit still reports its
                    // timestamp, but the selection is cleared to -1 and null is sent.
                    val holdList = dataItems.filter { it.isHold }
                    holdList.forEach {
                        if (abs(xStart + xUnit * it.index - sliderX) < xUnit / 2f) {
                            onXTimeListener?.invoke(it.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    onItemSelectedListener?.invoke(null)
                }
                invalidate()
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                Log.d("devtest", "isSlider up  $isSliding  x=${event.x}")
                // Release always hands interception back and clamps the slider into `[xStart,
                // xEnd]` before snapping.
                parent.requestDisallowInterceptTouchEvent(false)
                if (sliderX < xStart) {
                    sliderX = xStart
                    invalidate()
                }

                if (sliderX > xEnd) {
                    sliderX = xEnd
                    invalidate()
                }
                // Unlike a move, the release reports the timestamp before the item.
                var bestIndex: BreathBean? = null
                var minDis = Int.MAX_VALUE.toFloat()
                dataItems.filter { !it.isHold }.forEach {
                    val place = abs(xStart + xUnit * it.index - sliderX)
                    // On release the snap radius widens to half a unit, so any clamped slider
                    // position near a drawn day selects it, and sliderX moves onto the item.
                    if (place < Math.max(DensityUtils.dpToPx(4f), xUnit / 2f) && place <= minDis) {
                        minDis = place
                        bestIndex = it
                    }
                }
                val item = bestIndex
                if (item != null) {
                    selectedIndex = item.index
                    onXTimeListener?.invoke(item.dayTimestamp)
                    onItemSelectedListener?.invoke(item)
                    sliderX = xStart + xUnit * selectedIndex
                } else {
                    val holdList = dataItems.filter { it.isHold }
                    holdList.forEach {
                        if (abs(xStart + xUnit * it.index - sliderX) < xUnit / 2f) {
                            onXTimeListener?.invoke(it.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    onItemSelectedListener?.invoke(null)
                }
                invalidate()
                return true
            }
        }

        return true
    }

    /**
     * Last value passed to `setXData`; -1 until then. `onSizeChanged` feeds it back to
     * `monthXData`.
     */
    var currentXData: Long = -1
    fun setXData(data: Long) {
        currentXData = data
        val pair = monthXData(data)
        xLabels = pair.first.toTypedArray()

        // Throws when monthXData returns no labels. Called before layout, viewWidth is 0 and
        // xEnd goes negative until onSizeChanged recomputes it.
        xStart = leftPadding +(paintXText.measureText(xLabels[0]) / 2)
        xEnd = (viewWidth - leftPadding) - paintYText.measureText(yValues[0].toString()) * 1.5f
        // Spreads the labels evenly between `xStart` and `xEnd`. For example, 7 labels over 300px
        // gives 50px apart.
        xLabelSpacing = (xEnd - xStart) / (pair.first.size - 1)
        // The second value of the pair is the divisor for `xUnit`. An item index equal to it lands
        // exactly on `xEnd`.
        xUnit = (xEnd - xStart) / pair.second.toFloat()
        // With selectedIndex -1 the slider starts at xStart.
        sliderX = xStart + xUnit * selectedIndex.coerceAtLeast(0)
        invalidate()
    }

    fun getCOLOR_00FF506F(): Int {
        return color00FF506F
    }

    fun getCOLOR_66FF506F(): Int {
        return color66FF506F
    }

    fun getCOLOR_ffFF506F(): Int {
        return colorFF506F
    }

    fun setOnxTimeListener(l: (Long) -> Unit) {
        onXTimeListener = l
    }

    /**
     * Paint for each item's bar or dot; `onDraw` sets its colour and style per item before
     * drawing.
     */
    private val mHighLinePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#ffFF506F")
        style = Paint.Style.FILL
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
    }.let {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF5CE4AF")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
    }.let {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFffffff")
            style = Paint.Style.FILL
            strokeWidth = 8f
            strokeCap = Paint.Cap.ROUND
        }
    }.let {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#ffFF506F")
            strokeWidth = 8f
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val mHoldLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            textAlign = Paint.Align.LEFT
            color = Color.parseColor("#FF5CE4AF")
            strokeWidth = 2f
            style = Paint.Style.FILL
        }
        .let {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.LEFT
                this.color = 0x732E55F3
                strokeWidth = DensityUtils.dpToPx(1f)
                pathEffect = DashPathEffect(
                    floatArrayOf(DensityUtils.dpToPx(4f), DensityUtils.dpToPx(4f)), 0f
                )
                style = Paint.Style.STROKE
            }
        }
        .let {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.LEFT
                this.color = 0x735CE4AF
                strokeWidth = DensityUtils.dpToPx(1f)
                pathEffect = DashPathEffect(
                    floatArrayOf(DensityUtils.dpToPx(4f), DensityUtils.dpToPx(4f)), 0f
                )
                style = Paint.Style.STROKE
            }
        }
        .let {
            TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.RIGHT
                textSize = DensityUtils.dpToPx(12f)
                strokeWidth = DensityUtils.dpToPx(1f)
                color = 0x732E55F3
                style = Paint.Style.FILL
            }
        }
        .let {
            TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.RIGHT
                textSize = DensityUtils.dpToPx(12f)
                strokeWidth = DensityUtils.dpToPx(1f)
                color = 0x735CE4AF
            }
        }
        .apply {
            style = Paint.Style.FILL
        }

    /** Shows the month of [time] (seconds) and its days with [selected] marked. */
    fun setData(time: Long, list: List<BreathBean>, selected: BreathBean?) {
        // Copies the list, so later changes to the caller's list are not seen here.
        dataItems = ArrayList(list)
        // A null selection stores -1; `setXData` then lays out the month and invalidates.
        selectedIndex = selected?.index ?: -1
        setXData(time)
    }

    fun setOnSelectListener(listener: (BreathBean?) -> Unit) {
        onItemSelectedListener = listener
    }
}
