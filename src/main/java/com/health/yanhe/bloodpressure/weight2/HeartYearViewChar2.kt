/*
 * Draws a year chart of heart-rate ranges with a draggable month slider, and reports which month
 * the slider lands on. The y axis runs from 0 to 220 with a grid line every 44, and the x axis has
 * twelve month labels. Each item that is not on hold is drawn at its index as a vertical
 * min-to-max bar, or as a dot when min equals max. onSizeChanged must run before any position is
 * valid, because it computes the axis origin and the step between months. setData and onTouchEvent
 * move sliderX and selectedIndex, and onDraw renders from those two values.
 */
package com.health.yanhe.bloodpressure.weight2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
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
import androidx.core.graphics.toColorInt
import com.health.yanhe.doctornew.R
import health.HeartRateBean
import util.dp
import kotlin.math.abs

/**
 * Construct it from XML; the two-argument constructor takes its attributes from the layout.
 */
class HeartYearViewChar2(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Label sizes are in dp and are converted with dp() when the text paints are built.
     */
    private val xTextSize = 12f

    private val yTextSize = 12f

    /**
     * Radius of the white slider knob, also the unit for the bump around it; it is set to 12dp in
     * init.
     */
    private val circleRadius: Float
    /**
     * Same RGB as COLOR_ffFF506F but with a zero alpha byte, so it is fully transparent; it is
     * only exposed through the getter.
     */
    private val COLOR_00FF506F = 0x00FF506F
    private val COLOR_ffFF506F = 0xffFF506F.toInt()
    /**
     * Month index of the highlighted bar; -1 means nothing is selected, and the slider then sits
     * on the first month.
     */
    private var selectedIndex = 0
    private val xLabels = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    /**
     * Grid labels from top to bottom, 44 apart; their count fixes the number of grid rows in
     * yStep.
     */
    private val yValues = arrayOf(220, 176, 132, 88, 44, 0)
    private var dataItems = ArrayList<HeartRateBean>()
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * The plot area runs from chartTop (26dp) to chartTop + chartHeight (186dp), and the slider
     * track sits bottomPadding below that, at 236dp.
     */
    private var chartHeight = dp(160f)
    private var bottomPadding = dp(50f)
    private val leftMargin = dp(16f)
    private val rightMargin = dp(44f)
    private var axisStartX = 0f
    private var axisEndX = 0f
    private var pointStepX = 0f
    /**
     * This depends on chartHeight and yValues being initialised first, so it must stay below them;
     * it works out to 160dp / 5 = 32dp per 44 bpm.
     */
    private val yStep: Float = chartHeight / (yValues.size - 1)

    private var chartTop = dp(26f)
    private var labelStepX = 0f
    /**
     * These Point objects are reused on every draw to build the bump in the bottom band that
     * follows the slider.
     */
    private val leftPoint = Point()
    private val middlePoint = Point()
    private val leftControlPoint = Point()
    private val middleControlPoint = Point()
    private var middleRefPoint = Point()
    private val rightPoint = Point()
    private val rightControlPoint = Point()
    private val rightControlEndPoint = Point()
    private lateinit var paintLine: Paint
    private lateinit var paintGradientLine: Paint
    private lateinit var paintNoGradientLine: Paint
    private lateinit var paintPolyShadow: Paint
    private lateinit var paintXText: Paint
    private lateinit var paintYText: Paint
    private lateinit var paintPolyline: Paint
    private lateinit var paintRound: Paint
    private lateinit var paintBessel: Paint
    /**
     * This is only ever assigned -1; nothing in this class reads it.
     */
    private var selectedTimestamp = -1L
    private lateinit var highLinePaint: Paint
    private var sliderX = 0f
    private var curvePath = Path()
    /**
     * True while the current gesture started or moved below chartTop, which is where the chart
     * takes the drag from its parent.
     */
    private var isSliding = false
    /**
     * The three callbacks are invoked in the same order each time: item, then timestamp, then
     * index; for a held item, only the timestamp and index callbacks fire.
     */
    private var onTimeListener: ((Long) -> Unit)? = null
    private var onTimeIndexListener: ((Int) -> Unit)? = null
    private var onItemSelectedListener: ((HeartRateBean?) -> Unit)? = null


    init {
        circleRadius = dp(12f)
        // The view draws on a software layer; every paint below is created once here and is only
        // recoloured in onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        paintLine = Paint()
        paintLine.style = Paint.Style.STROKE
        paintLine.strokeWidth = dp(1f)
        paintLine.color = ContextCompat.getColor(context, R.color.color_line_fff0f0f0)
        paintGradientLine = Paint()
        //渐变线
        paintGradientLine.style = Paint.Style.STROKE
        // The shader is not set here; onDraw gives it a new vertical gradient on every frame.
        paintGradientLine.strokeWidth = dp(2f)
        paintNoGradientLine = Paint()
        paintNoGradientLine.style = Paint.Style.STROKE
        paintNoGradientLine.strokeWidth = dp(2f)
        paintNoGradientLine.color = ContextCompat.getColor(context, R.color.color_point_ffd8d8d8)


        // 多边形阴影
        paintPolyShadow = Paint()
        paintPolyShadow.style = Paint.Style.FILL_AND_STROKE
        paintPolyShadow.strokeWidth = 0f

        paintXText = Paint()
        paintXText.isAntiAlias = true
        paintXText.strokeWidth = dp(1f)
        paintXText.textSize = dp(xTextSize)

        paintXText.textAlign = Paint.Align.CENTER
        paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)


        paintYText = Paint()
        paintYText.isAntiAlias = true
        paintYText.textSize = dp(yTextSize)
        paintYText.strokeWidth = dp(1f)
        paintYText.textAlign = Paint.Align.RIGHT
        paintYText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)


        paintPolyline = Paint()
        paintPolyline.style = Paint.Style.FILL
        paintPolyline.strokeWidth = dp(2f)
        paintPolyline.isAntiAlias = true

        paintRound = Paint()

        paintRound.style = Paint.Style.FILL
        paintRound.isAntiAlias = true
        // White fill for the round slider knob, drawn over the grey band.
        paintRound.color = ContextCompat.getColor(context, R.color.white)

        paintBessel = Paint()
        paintBessel.style = Paint.Style.FILL
        paintBessel.isAntiAlias = true
        // Light grey fill for the band below the chart, including the bump that follows the
        // slider.
        paintBessel.color = ContextCompat.getColor(context, R.color.color_circle_bottom_fff7f7f7)

        val linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.color = "#ffFF506F".toColorInt()
        linePaint.style = Paint.Style.FILL
        linePaint.strokeWidth = dp(8f)
        linePaint.strokeCap = Paint.Cap.ROUND
        val rectPaint = Paint()
        rectPaint.isAntiAlias = true
        rectPaint.color = "#FF5CE4AF".toColorInt()
        rectPaint.style = Paint.Style.FILL
        rectPaint.strokeWidth = dp(8f)
        rectPaint.strokeCap = Paint.Cap.ROUND
        val maxPaint = Paint()
        maxPaint.isAntiAlias = true
        maxPaint.color = "#FFffffff".toColorInt()
        maxPaint.style = Paint.Style.FILL
        maxPaint.strokeWidth = dp(8f)
        maxPaint.strokeCap = Paint.Cap.ROUND
        val rectPaint1 = Paint(Paint.ANTI_ALIAS_FLAG)
        rectPaint1.textAlign = Paint.Align.LEFT
        rectPaint1.color = "#ffFF506F".toColorInt()
        rectPaint1.strokeWidth = dp(8f)
        rectPaint1.style = Paint.Style.FILL
        rectPaint1.strokeCap = Paint.Cap.ROUND
        // highLinePaint draws every month bar; onDraw changes its colour and style for each item
        // before drawing it.
        highLinePaint = rectPaint1

        val linePaint5 = Paint()
        val paintFlag = linePaint5.flags or Paint.ANTI_ALIAS_FLAG
        linePaint5.flags = paintFlag
        linePaint5.textAlign = Paint.Align.LEFT
        linePaint5.color = "#FF5CE4AF".toColorInt()
        linePaint5.strokeWidth = dp(2f)
        linePaint5.style = Paint.Style.FILL

        val linePaint6 = Paint()
        val paintFlag1 = linePaint6.flags or Paint.ANTI_ALIAS_FLAG
        linePaint6.flags = paintFlag1
        linePaint6.textAlign = Paint.Align.LEFT
        linePaint6.color = 0x732E55F3
        linePaint6.strokeWidth = dp(1f)
        linePaint6.pathEffect = DashPathEffect(floatArrayOf(dp(4f), dp(4f)), 0f)
        linePaint6.style = Paint.Style.STROKE

        val linePaint7 = Paint()
        val paintFlag2 = linePaint7.flags or Paint.ANTI_ALIAS_FLAG
        linePaint7.flags = paintFlag2
        linePaint7.textAlign = Paint.Align.LEFT
        linePaint7.color = 0x735CE4AF
        linePaint7.strokeWidth = dp(1f)
        linePaint7.pathEffect = DashPathEffect(floatArrayOf(dp(4f), dp(4f)), 0f)
        linePaint7.style = Paint.Style.STROKE

        val textPaint5 = TextPaint()
        val paintFlag3 = textPaint5.flags or Paint.ANTI_ALIAS_FLAG
        textPaint5.flags = paintFlag3
        textPaint5.textAlign = Paint.Align.RIGHT
        textPaint5.textSize = dp(12f)
        textPaint5.strokeWidth = dp(1f)
        textPaint5.color = 0x732E55F3
        textPaint5.style = Paint.Style.FILL

        val textPaint7 = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint7.textAlign = Paint.Align.RIGHT
        textPaint7.textSize = dp(12f)
        textPaint7.strokeWidth = dp(1f)
        textPaint7.color = 0x735CE4AF
        textPaint7.style = Paint.Style.FILL

        selectedTimestamp = -1L
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label's baseline is shifted down by a quarter of the font height so the text sits
        // roughly centred on its grid line; the labels are right-aligned at viewWidth -
        // leftMargin, past the end of the lines.
        for (value in yValues.indices) {

            val y = chartTop + yStep * value
            canvas.drawLine(leftMargin, y, viewWidth - rightMargin, y, paintLine)
            canvas.drawText(
                yValues[value].toString(),
                viewWidth - leftMargin,
                y + (paintYText.fontMetrics.bottom - paintYText.fontMetrics.top) / 4,
                paintYText
            )

        }
        if (yStep > 0) {
            val arrayOf = intArrayOf(
                ContextCompat.getColor(context, R.color.heart_point_40),
                ContextCompat.getColor(context, R.color.heart_point_100),
                ContextCompat.getColor(context, R.color.heart_point_40)
            )
            // The gradient is strongest 37% of the way down the plot and fades to the 40 colour at
            // both ends.
            val floatArrayOf = floatArrayOf(0f,0.37f,1f)
            val shader = LinearGradient(
                sliderX,
                chartTop,
                sliderX,
                chartTop + chartHeight,
                arrayOf,floatArrayOf,
                Shader.TileMode.CLAMP
            )
            paintGradientLine.shader = shader

            canvas.drawLine(
                sliderX,
                chartTop,
                sliderX,
                chartTop + chartHeight,
                paintGradientLine
            )
        }
        val points =
            dataItems.filter { !it.hold }
        if (!points.isEmpty()) {
            val dataItemsList = dataItems.filter { !it.hold }
            dataItemsList.forEach {
                // The selected month is drawn in opaque pink, and every other month in pink with
                // alpha 0x66.
                if (it.index == selectedIndex) {
                    highLinePaint.color = "#ffFF506F".toColorInt()
                } else {
                    highLinePaint.color = "#66FF506F".toColorInt()
                }

                // Values map with 220 at chartTop and 0 at the bottom. For example, 132 gives
                // chartTop + chartHeight * 0.4 = chartTop + 64dp, which is exactly the third grid
                // line.
                if (it.clampedRateMax() == it.clampedRateMin()) {
                    highLinePaint.style = Paint.Style.FILL
                    canvas.drawCircle(
                        axisStartX + pointStepX * it.index,
                        chartTop + chartHeight * (1 - it.clampedRateMax() / 220f),
                        dp(4f),
                        highLinePaint
                    )
                } else {
                    highLinePaint.style = Paint.Style.FILL_AND_STROKE
                    canvas.drawLine(
                        axisStartX + pointStepX * it.index,
                        chartTop + chartHeight * (1 - it.clampedRateMin() / 220f),
                        axisStartX + pointStepX * it.index,
                        chartTop + chartHeight * (1 - it.clampedRateMax() / 220f),
                        highLinePaint
                    )
                }
            }
        }

        // The Point set operator stores x and y, both truncated to whole pixels. The bump spans
        // sliderX ± 3 radii (±36dp) and peaks 1.25 radii (15dp) above the track at sliderX.
        leftPoint[(sliderX - circleRadius * 3).toInt()] =
            (chartTop + chartHeight + bottomPadding).toInt()
        middlePoint[sliderX.toInt()] =
            (chartTop + chartHeight + bottomPadding - circleRadius - circleRadius / 4).toInt()
        middleRefPoint = middlePoint
        rightPoint[(sliderX + circleRadius * 3).toInt()] =
            (chartTop + chartHeight + bottomPadding).toInt()
        // 控制点
        leftControlPoint[(leftPoint.x + circleRadius + circleRadius / 4).toInt()] =
            leftPoint.y.toInt()
        middleControlPoint[(middlePoint.x - circleRadius * 2 + circleRadius).toInt()] =
            middlePoint.y.toInt()
        rightControlPoint[(middleRefPoint.x + circleRadius * 2 - circleRadius).toInt()] =
            middleRefPoint.y.toInt()
        rightControlEndPoint[(rightPoint.x - circleRadius - circleRadius / 4).toInt()] =
            rightPoint.y.toInt()
        curvePath.reset()
        // The path starts at the left edge on the track line, rises over the bump, continues to
        // the right edge, then closes along the bottom of the view so the whole band below the
        // track is filled.
        curvePath.moveTo(0f, chartTop + chartHeight + bottomPadding)
        curvePath.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
        curvePath.cubicTo(
            leftControlPoint.x.toFloat(),
            leftControlPoint.y.toFloat(),
            middleControlPoint.x.toFloat(),
            middleControlPoint.y.toFloat(),
            middlePoint.x.toFloat(),
            middlePoint.y.toFloat()
        )
        curvePath.cubicTo(
            rightControlPoint.x.toFloat(),
            rightControlPoint.y.toFloat(),
            rightControlEndPoint.x.toFloat(),
            rightControlEndPoint.y.toFloat(),
            rightPoint.x.toFloat(),
            rightPoint.y.toFloat()
        )
        curvePath.lineTo(viewWidth.toFloat(), chartTop + chartHeight + bottomPadding)
        curvePath.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
        curvePath.lineTo(0f, viewHeight.toFloat())
        curvePath.close()

        canvas.drawPath(curvePath, paintBessel)
        // The knob is centred on the track line, so its top half rises into the bump.
        canvas.drawCircle(sliderX, chartTop + chartHeight + bottomPadding, circleRadius, paintRound)
        var i = 0
        // Label i is drawn at axisStartX + labelStepX * i, so an item's index 0 lines up with the
        // label "1".
        xLabels.forEach { xLabel ->
            val x = axisStartX + labelStepX * i
            val xTextY = chartTop + chartHeight + bottomPadding - dp(16f)
            val abs = abs(sliderX - x)
            var line: Float = xTextY
            // Only labels within half a step of the slider are darkened and lifted. The lift is (1
            // - distance / step) * 8dp, so it is 8dp when the slider is right on the label and
            // about 4dp at half a step away.
            if (abs < labelStepX / 2) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = ContextCompat.getColor(context, R.color.color_666666)
                val maxOffset = dp(8f)

                // Lift the label closest to the slider, more the closer it is
                line = xTextY - (1 - abs / labelStepX) * maxOffset

            } else {
                paintXText.color = ContextCompat.getColor(context, R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
            }
            canvas.drawText(
                xLabel,
                x,
                line,
                paintXText
            )

            i++
        }

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // The first tick is moved right by half the width of the "1" label, so that label is not
        // clipped at leftMargin.
        val dx = paintXText.measureText(xLabels[0]) / 2
        axisStartX = leftMargin + dx
        // The right end leaves 1.5 times the width of "220" clear for the right-aligned y labels.
        // The 12 months then share 11 equal gaps, for example (600 - 40) / 11 ≈ 50.9px per month.
        axisEndX = viewWidth - leftMargin - paintYText.measureText(yValues[0].toString()) * 1.5f
        labelStepX = (axisEndX - axisStartX) / (xLabels.size - 1)
        pointStepX = labelStepX
        // The slider is repositioned from selectedIndex, because its pixel position depends on the
        // size just measured; with no selection it goes to the first month.
        sliderX = axisStartX + pointStepX * selectedIndex.coerceAtLeast(0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val y = event.y
                // A drag that starts inside the top chartTop strip is left to the parent; anywhere
                // lower, the parent is asked not to intercept.
                isSliding = y > chartTop
                if (isSliding) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                isSliding = event.y > chartTop
                if (isSliding) {
                    // While dragging, the slider follows the finger freely, with no clamping, and
                    // a bar is selected only when it is within 4dp of the finger. With `<=`, a tie
                    // goes to the later item in the list.
                    sliderX = event.x
                    val bean =
                        dataItems.filter { !it.hold }
                    var bestMatch: HeartRateBean? = null
                    var minDiff = Int.MAX_VALUE.toFloat()
                    for (point in bean) {
                        val itemX = axisStartX + pointStepX * point.index
                        val diff = abs(itemX - sliderX)
                        if (diff < dp(4f)) {
                            if (diff <= minDiff) {
                                minDiff = diff
                                bestMatch = point
                            }
                        }
                    }
                    if (bestMatch != null) {
                        selectedIndex = bestMatch.index
                        onItemSelectedListener?.invoke(bestMatch)
                        onTimeListener?.invoke(bestMatch.dayTimestamp)
                        onTimeIndexListener?.invoke(bestMatch.index)
                    } else {
                        dataItems.filter { it.hold }.forEach {
                            val itemX = axisStartX + pointStepX * it.index
                            val diff = abs(itemX - sliderX)
                            if (diff < pointStepX / 2) {
                                onTimeListener?.invoke(it.dayTimestamp)
                                onTimeIndexListener?.invoke(it.index)
                            }
                        }
                        selectedIndex = -1
                        onItemSelectedListener?.invoke(null)
                    }
                    invalidate()

                } else {
                    // Once the finger moves up into the top strip, the parent may intercept the
                    // gesture again.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                Log.d("slidertest", "isSlider up  $isSliding  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)

                // 检查是否超出x轴的开始部分
                if (sliderX < axisStartX) {
                    sliderX = axisStartX
                    invalidate()
                }

                // 检查是否超出x轴的结束部分
                if (sliderX > axisEndX) {
                    sliderX = axisEndX
                    invalidate()
                }
                val bean =
                    dataItems.filter { !it.hold }
                var bestMatch: HeartRateBean? = null
                var minDiff = Int.MAX_VALUE.toFloat()
                for (point in bean) {
                    val itemX = axisStartX + pointStepX * point.index
                    val diff = abs(itemX - sliderX)
                    // On release, the snap window widens to half a month step, so the nearest bar
                    // on either side is caught.
                    if (diff < pointStepX / 2) {
                        if (diff <= minDiff) {
                            minDiff = diff
                            bestMatch = point
                        }
                    }
                }
                if (bestMatch != null) {
                    selectedIndex = bestMatch.index
                    onItemSelectedListener?.invoke(bestMatch)
                    onTimeListener?.invoke(bestMatch.dayTimestamp)
                    onTimeIndexListener?.invoke(bestMatch.index)
                    // After a match, the slider snaps to that bar's exact x position.
                    sliderX = axisStartX + pointStepX * selectedIndex
                    invalidate()
                } else {
                    dataItems.filter { it.hold }.forEach {
                        val itemX = axisStartX + pointStepX * it.index
                        val diff = abs(itemX - sliderX)
                        if (diff < pointStepX / 2) {
                            onTimeListener?.invoke(it.dayTimestamp)
                            onTimeIndexListener?.invoke(it.index)
                        }
                    }
                    selectedIndex = -1
                    onItemSelectedListener?.invoke(null)
                }
            }
        }
        // Every event is consumed, including those in the top strip, so this view also receives
        // the rest of the gesture.
        return true
    }

    /**
     * This returns the transparent pink constant for use by callers.
     */
    fun getCOLOR_00FF506F(): Int {
        return COLOR_00FF506F
    }

    fun getCOLOR_ffFF506F(): Int {
        return COLOR_ffFF506F
    }

    /**
     * This stores a single callback; setting a new one replaces the previous one.
     */
    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        onTimeIndexListener = l
    }

    fun setOnxTimeListener(l: (Long) -> Unit) {
        onTimeListener = l
    }

    /** Shows the year's twelve months with [selected] marked. */
    fun setData(list: List<HeartRateBean>, selected: HeartRateBean?) {
        // The list is copied, so later changes to the caller's list do not affect the chart. The
        // slider is placed on the selected month, or on the first month when nothing is selected.
        dataItems = ArrayList(list)
        selectedIndex = selected?.index ?: -1
        // This relies on axisStartX and pointStepX from onSizeChanged; before layout both are 0,
        // so the slider is placed again when the size is first measured.
        sliderX = axisStartX + pointStepX * selectedIndex.coerceAtLeast(0)
        invalidate()
    }

    /**
     * This is called with the matched item, or with null when the slider leaves every non-held
     * bar.
     */
    fun setOnSelectListener(listener: (HeartRateBean?) -> Unit) {
        onItemSelectedListener = listener
    }
}
