/*
 * Draws a year chart of twelve columns where each visible HeatBean becomes a vertical bar from
 * breathMin to breathMax, or a dot when the two are equal, over horizontal grid lines with
 * right-aligned y labels. A draggable slider appears as a vertical gradient line, and below the
 * chart it appears as a white knob sitting in a bump of a filled band. The x label nearest the
 * slider is drawn raised. onSizeChanged must run before drawing or touch handling gives useful
 * positions, because it sets startX, endX and xStep, which both onDraw and onTouchEvent use to map
 * an item's index to an x position. Touch moves sliderX and selectedIndex, and snaps sliderX on
 * release; results are reported through the listeners, and invalidate() redraws with the new
 * state.
 */
package com.health.yanhe.heat2.widget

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
import health.HeatBean
import com.health.yanhe.doctornew.R
import app.helper.DensityUtils
import kotlin.math.abs

class KcalYearViewChar2(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * The label count sets the number of gaps in onSizeChanged (12 labels give 11 steps), and the
     * width of the first label sets startX. Both are only read there, so replacing the array takes
     * effect only after the next size change.
     */
    var xLabels: Array<String> = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    /**
     * The first label's width reserves space at the right edge through endX in onSizeChanged. The
     * five entries also give yStep its four gaps, but yStep is computed once when the view is
     * constructed.
     */
    var yLabels: Array<String> = arrayOf("", "", "", "", "")
    /**
     * An item is drawn at startX + index * xScale. Items with isHold set are never drawn or
     * selected, but touch handling still reports their dayTimestamp when the slider stops near
     * them.
     */
    var dataList = ArrayList<HeatBean>()

    private val circleRadius = DensityUtils.dpToPx(12F).toFloat()
    private var topMargin = DensityUtils.dpToPx(26F).toFloat()
    private var chartHeight = DensityUtils.dpToPx(160F).toFloat()
    private var bottomMargin = DensityUtils.dpToPx(50F).toFloat()
    private val leftMargin = DensityUtils.dpToPx(16F).toFloat() // 左边 margin
    private val rightMargin = DensityUtils.dpToPx(44F).toFloat() // 右边 margin
    /**
     * With chartHeight 160dp and five labels this is 160 / 4 = 40dp. Reassigning yLabels later
     * does not recompute it.
     */
    private var yStep = chartHeight / (yLabels.size - 1) // y 轴刻度步长

    /**
     * These points are reused on every frame to build the bump under the slider, so onDraw
     * allocates no new Points.
     */
    private val leftPoint = Point()
    private val midPoint = Point()
    private val leftControlStart = Point()
    private val midControlStart = Point()
    private var midPointRef = Point()
    private val rightPoint = Point()
    private val rightControlStart = Point()
    private val rightControlEnd = Point()

    private val dashOn = DensityUtils.dpToPx(4F).toFloat()
    private val dashOff = DensityUtils.dpToPx(4F).toFloat()

    /**
     * A value v is drawn at topMargin + chartHeight * (1 - v / maxValue). For example, 50 lands
     * halfway down the chart and 0 lands on its bottom edge.
     */
    private var maxValue = 100f

    init {
        // Makes this view draw with a software layer instead of hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val paintLine = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPx(1F).toFloat()
        color = context.getColor(R.color.color_line_fff0f0f0)
    }

    private val paintGradientLine = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPx(2F).toFloat()
    }

    private val paintNoGradientLine = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPx(2F).toFloat()
        color = context.getColor(R.color.color_point_ffd8d8d8)
    }

    private val paintPolyShadow = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 0f
    }

    private val paintXText = Paint().apply {
        isAntiAlias = true
        strokeWidth = DensityUtils.dpToPx(1F).toFloat()
        textSize = DensityUtils.dpToPx(12F).toFloat()
        textAlign = Paint.Align.CENTER
        color = context.getColor(R.color.color_xtext_ff999999)
    }

    private val paintYText = Paint().apply {
        isAntiAlias = true
        textSize = DensityUtils.dpToPx(12F).toFloat()
        strokeWidth = DensityUtils.dpToPx(1F).toFloat()
        textAlign = Paint.Align.RIGHT
        color = context.getColor(R.color.color_xtext_ff999999)
    }

    private val paintPolyline = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = DensityUtils.dpToPx(2F).toFloat()
        isAntiAlias = true
    }

    private val paintRound = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = context.getColor(R.color.white)
    }

    private val paintBessel = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = context.getColor(R.color.color_circle_bottom_fff7f7f7)
    }


    val COLOR_ffFF506F: Int = 0xFFFF8800.toInt()

    val COLOR_66FF506F: Int = 0x66FF8800

    val COLOR_00FF506F: Int = 0x00FF8800

    private val paintRedPoint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#ffFF506F")
        style = Paint.Style.FILL
        strokeWidth = 8.0f
        strokeCap = Paint.Cap.ROUND
    }

    private val paintGreenPoint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FF5CE4AF")
        style = Paint.Style.FILL
        strokeWidth = 8.0f
        strokeCap = Paint.Cap.ROUND
    }

    private val paintWhitePoint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FFffffff")
        style = Paint.Style.FILL
        strokeWidth = 8.0f
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * onDraw changes this paint's color and style for each bar, so every bar must set both values
     * before it draws. The stroke width of 8 is in pixels, which means a round cap reaches 4px
     * past each end of a line.
     */
    private var mHighLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
        color = Color.parseColor("#ffFF506F")
        strokeWidth = 8.0f
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }

    private val paintGreenLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
        color = Color.parseColor("#FF5CE4AF")
        strokeWidth = 2.0f
        style = Paint.Style.FILL
    }

    private val paintBlueDashLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
        color = 0x732E55F3
        strokeWidth = DensityUtils.dpToPx(1f).toFloat()
        pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0.0f)
        style = Paint.Style.STROKE
    }

    private val paintGreenDashLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
        color = 0x735CE4AF
        strokeWidth = DensityUtils.dpToPx(1f).toFloat()
        pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0.0f)
        style = Paint.Style.STROKE
    }

    private val mAxisPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.RIGHT
        textSize = 12.0f
        strokeWidth = 1.0f
        color = 0x732E55F3
        style = Paint.Style.FILL
    }

    private val mAxisValuePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.RIGHT
        textSize = 12.0f
        strokeWidth = 1.0f
        color = 0x735CE4AF
        style = Paint.Style.FILL
    }

    /**
     * startX and endX are the first and last label positions and stay 0 until onSizeChanged runs.
     * Release clamps sliderX to this range.
     */
    private var startX: Float = 0f
    private var endX: Float = 0f
    private var xScale = 0f
    private var xStep = 0f
    private var isSliderActive = false
    /**
     * Holds the index of the selected item, or -1 when the slider is not on a visible item.
     */
    private var selectedIndex = 0

    private var onTimeListener: ((Long) -> Unit)? = null
    private var onTimeIndexListener: ((Int) -> Unit)? = null

    private var onItemListener: ((HeatBean?) -> Unit)? = null

    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f
    private var sliderX: Float = 0F

    private var curvePath: Path = Path()


    private var selectedId: Long = -1L

    fun setOnxTimeIndexListener(l: (Int) -> Unit) {
        this.onTimeIndexListener = l
    }

    fun setOnxTimeListener(l: (Long) -> Unit) {
        this.onTimeListener = l
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Drawing order matters because later layers cover earlier ones: grid, slider line, bars,
        // band with its knob, and finally the x labels on top of the band.
        super.onDraw(canvas)
        // draw y
        yLabels.forEachIndexed { index, s ->
            val startY = topMargin + index * yStep
            canvas.drawLine(
                leftMargin,
                startY,
                viewWidth - rightMargin,
                startY,
                paintLine
            )
            val fontMetrics = paintYText.fontMetrics
            // Putting the baseline a quarter of the font height below the grid line roughly
            // centers the label on that line. For example, a font height of 16px puts the baseline
            // 4px lower.
            val baseLineY = startY + (fontMetrics.bottom - fontMetrics.top) / 4
            // Because the paint is right-aligned, the text ends leftMargin from the right edge,
            // which keeps it inside the rightMargin gap.
            canvas.drawText(
                s,
                viewWidth - leftMargin,
                baseLineY,
                paintYText
            )
        }
        // draw slider line
        if (yStep > 0) {
            // The gradient uses absolute canvas coordinates at sliderX, so it is rebuilt on every
            // frame as the slider moves. It runs from the 40 color to the 100 color at 37% of the
            // height and back to 40.
            val gradient = LinearGradient(
                sliderX,
                topMargin,
                sliderX,
                topMargin + chartHeight,
                intArrayOf(
                    context.getColor(R.color.kcal_point_40),
                    context.getColor(R.color.kcal_point_100),
                    context.getColor(R.color.kcal_point_40)
                ),
                floatArrayOf(0.0f, 0.37f, 1.0f),
                Shader.TileMode.CLAMP
            )
            paintGradientLine.shader = gradient
            canvas.drawLine(
                sliderX,
                topMargin,
                sliderX,
                topMargin + chartHeight,
                paintGradientLine
            )
        }

        val visibleData = dataList.filterNot { it.isHold }
        if (visibleData.isNotEmpty()) {
            val highLightItems = dataList.filterNot { it.isHold }
            for (heat in highLightItems) {
                // The bar at selectedIndex gets the first color and all others get the second.
                // After selectedIndex becomes -1, every bar uses the second color.
                if (heat.index == selectedIndex) {
                    mHighLinePaint.color = -30720
                } else {
                    mHighLinePaint.color = 1728022528
                }

                // When min equals max a line would have no length, so the value is drawn as a
                // 4dp-radius dot at that height instead.
                if (heat.breathMax == heat.breathMin) {
                    mHighLinePaint.style = Paint.Style.FILL
                    canvas.drawCircle(
                        startX + heat.index * xScale,
                        topMargin + chartHeight * (1 - heat.breathMax / maxValue),
                        DensityUtils.dpToPx(4f).toFloat(),
                        mHighLinePaint
                    )
                    continue
                }

                mHighLinePaint.style = Paint.Style.FILL_AND_STROKE
                canvas.save()

                // The clip reaches 4dp above breathMax and 4dp to each side, but its bottom edge
                // is exactly at breathMin. The round cap therefore shows at the top of the bar and
                // is cut flat at the bottom.
                canvas.clipRect(
                    Rect(
                        (startX + heat.index * xScale - DensityUtils.dpToPx(4f)).toInt(),
                        (topMargin + chartHeight * (1 - heat.breathMax / maxValue) - DensityUtils.dpToPx(4f)).toInt(),
                        (startX + heat.index * xScale + DensityUtils.dpToPx(4f)).toInt(),
                        (topMargin + chartHeight * (1f - (heat.breathMin / maxValue))).toInt()
                    )
                )

                canvas.drawLine(
                    startX + heat.index * xScale,
                    topMargin + chartHeight * (1f - (heat.breathMin.toFloat() / maxValue)),
                    startX + heat.index * xScale,
                    topMargin + chartHeight * (1f - (heat.breathMax.toFloat() / maxValue)),
                    mHighLinePaint
                )

                // Restoring drops the per-bar clip so it cannot hide the next bar or the band.
                canvas.restore()
            }
        }

        // draw round
        leftPoint.set(
            (sliderX - 3 * circleRadius).toInt(),
            (topMargin + chartHeight + bottomMargin).toInt()
        )
        // The bump's ends lie 3 radii either side of the slider on the baseline topMargin +
        // chartHeight + bottomMargin. Its peak is 1.25 radii above that baseline. With a 12dp
        // radius the bump is 72dp wide and its peak sits 15dp up, which is 3dp above the top of
        // the knob.
        midPoint.set(
            sliderX.toInt(),
            (topMargin + chartHeight + bottomMargin - circleRadius - circleRadius / 4).toInt()
        )
        midPointRef = midPoint
        rightPoint.set(
            (sliderX + 3 * circleRadius).toInt(),
            (topMargin + chartHeight + bottomMargin).toInt()
        )

        // Each control point shares the y of the point it belongs to, so the curve leaves the
        // baseline flat and meets the peak flat. The outer controls sit 1.25r inward from the
        // ends; the inner ones sit r from the peak, because r/2*1 + r/2 = r.
        leftControlStart.set(
            (leftPoint.x + circleRadius + circleRadius / 4).toInt(),
            leftPoint.y
        )
        midControlStart.set(
            (midPoint.x - circleRadius / 2 * 1 - circleRadius / 2).toInt(),
            midPoint.y
        )
        rightControlStart.set(
            (midPointRef.x + circleRadius / 2 * 1 + circleRadius / 2).toInt(),
            midPointRef.y
        )
        rightControlEnd.set(
            (rightPoint.x - circleRadius - circleRadius / 4).toInt(),
            rightPoint.y
        )

        // draw bessel
        curvePath.reset()
        // The outline runs along the baseline from the left edge, up over the bump, on to the
        // right edge, then down to the bottom and back. Filling it gives a band that covers the
        // lower half of the knob's area.
        curvePath.moveTo(0f, topMargin + chartHeight + bottomMargin)
        curvePath.lineTo(
            leftPoint.x.toFloat(),
            leftPoint.y.toFloat()
        )
        curvePath.cubicTo(
            leftControlStart.x.toFloat(),
            leftControlStart.y.toFloat(),
            midControlStart.x.toFloat(),
            midControlStart.y.toFloat(),
            midPoint.x.toFloat(),
            midPoint.y.toFloat()
        )
        curvePath.cubicTo(
            rightControlStart.x.toFloat(),
            rightControlStart.y.toFloat(),
            rightControlEnd.x.toFloat(),
            rightControlEnd.y.toFloat(),
            rightPoint.x.toFloat(),
            rightPoint.y.toFloat()
        )
        curvePath.lineTo(viewWidth, topMargin + chartHeight + bottomMargin)
        curvePath.lineTo(viewWidth, viewHeight)
        curvePath.lineTo(0F, viewHeight)
        curvePath.close()
        canvas.drawPath(curvePath, paintBessel)
        // The knob is centered on the baseline, so its top half rises into the bump.
        canvas.drawCircle(
            sliderX,
            topMargin + chartHeight + bottomMargin,
            circleRadius,
            paintRound
        )

        // draw x axis text
        var xLabelIndex = 0
        xLabels.forEach {
            val xPosition = startX + xLabelIndex++ * xStep
            val distance = abs(xPosition - sliderX)
            var yPosition = topMargin + chartHeight + bottomMargin - DensityUtils.dpToPx(16f)
            // Only a label less than half a step from the slider is raised, so at most one label
            // moves except at an exact midpoint.
            if (distance < xStep / 2) {
                paintXText.typeface = Typeface.DEFAULT
                paintXText.color = context.getColor(R.color.color_666666)
                // the label nearest to the slider is lifted, the closer the higher
                val liftHeight = DensityUtils.dpToPx(8f).toFloat()
                // The offset is (distance / xStep - 1) * 8dp. At distance 0 the label rises 8dp.
                // Just inside the half-step limit it rises a little over 4dp, then drops straight
                // back to 0 once it is outside.
                yPosition = (distance / xStep - 1) * liftHeight + yPosition

            } else {
                paintXText.color = context.getColor(R.color.color_xtext_ff999999)
                paintXText.typeface = Typeface.DEFAULT
            }
            canvas.drawText(
                it,
                xPosition,
                yPosition,
                paintXText
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Half the first label's width is added so that the centered first label starts at
        // leftMargin rather than past the left edge.
        startX = leftMargin + paintXText.measureText(xLabels[0]) / 2
        endX = viewWidth - leftMargin - paintYText.measureText(yLabels[0]) * 1.5F
        // For example, startX 20 and endX 350 with 12 labels give (350 - 20) / 11 = 30px per
        // month.
        xStep = (endX - startX) / (xLabels.size - 1)
        xScale = xStep
        // Only recomputed on a size change. When selectedIndex is −1, the slider goes to the first
        // month.
        sliderX = startX + selectedIndex.coerceAtLeast(0) * xStep
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches below topMargin drive the slider. The value is checked again on
                // every move, so dragging up into the top margin stops the slider.
                isSliderActive = event.y > topMargin
                if (isSliderActive) {
                    // Keeps a scrolling parent from taking over the horizontal drag while the
                    // slider is active.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                isSliderActive = event.y > topMargin
                if (isSliderActive) {
                    // During a drag the slider follows the finger without limits. Clamping happens
                    // only on release.
                    sliderX = event.x
                    val visibleData = dataList.filterNot { it.isHold }
                    var minDistance = Float.MAX_VALUE
                    var clickedItem: HeatBean? = null
                    for (item in visibleData) {
                        val itemX = startX + item.index * xScale
                        val distance = abs(itemX - sliderX)
                        // While dragging, an item is picked only within 4dp, which is much tighter
                        // than the half step used on release, so the selection changes only when
                        // the finger passes close to a point. Because the test uses <=, the later
                        // item wins a tie.
                        if (distance < DensityUtils.dpToPx(4f) && distance <= minDistance) {
                            minDistance = distance
                            clickedItem = item
                        }
                    }

                    if (clickedItem != null) {
                        selectedIndex = clickedItem.index
                        onItemListener?.invoke(clickedItem)
                        onTimeListener?.invoke(clickedItem.dayTimestamp)
                        onTimeIndexListener?.invoke(clickedItem.index)
                    } else {
                        // When no visible item is close, a held item within half a step still
                        // reports its timestamp, and the selection is cleared.
                        val highLightItems = dataList.filter { it.isHold }
                        for (heat in highLightItems) {
                            val distance = abs((startX + heat.index * xScale) - sliderX)
                            if (distance < xScale / 2) {
                                onTimeListener?.invoke(heat.dayTimestamp)
                            }
                        }
                        selectedIndex = -1
                        onItemListener?.invoke(null)
                    }
                    invalidate()
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("chartdebug", "isSlider up  $isSliderActive  x=${event.x}")
                parent.requestDisallowInterceptTouchEvent(false)

                // Clamps the released slider into [startX, endX] before snapping.
                if (sliderX < startX) {
                    sliderX = startX
                    invalidate()
                }
                if (sliderX > endX) {
                    sliderX = endX
                    invalidate()
                }

                val visibleData = dataList.filterNot { it.isHold }
                var minDistance = Float.MAX_VALUE
                var clickedItem: HeatBean? = null
                for (item in visibleData) {
                    val itemX = startX + item.index * xScale
                    val distance = abs(itemX - sliderX)
                    // On release the window is half a step. For example, with xScale 30 an item
                    // within 15px is chosen.
                    if (distance < xScale / 2 && distance <= minDistance) {
                        minDistance = distance
                        clickedItem = item
                    }
                }

                if (clickedItem != null) {
                    selectedIndex = clickedItem.index
                    onItemListener?.invoke(clickedItem)
                    onTimeListener?.invoke(clickedItem.dayTimestamp)
                    onTimeIndexListener?.invoke(clickedItem.index)
                    // Snaps the slider exactly onto the chosen item's column.
                    sliderX = startX + selectedIndex * xScale
                    invalidate()
                } else {
                    // With no visible item in range, the slider stays where it was released after
                    // clamping, and only the timestamp of a nearby held item and a null item are
                    // reported.
                    val highLightItems = dataList.filter { it.isHold }
                    for (heat in highLightItems) {
                        val distance = abs((startX + heat.index * xScale) - sliderX)
                        if (distance < xScale / 2) {
                            onTimeListener?.invoke(heat.dayTimestamp)
                        }
                    }
                    selectedIndex = -1
                    onItemListener?.invoke(null)
                }
            }
        }
        // Returning true for every event keeps the whole gesture coming to this view, including
        // touches that began in the top margin.
        return true
    }
}
